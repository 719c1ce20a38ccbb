package info.androidhive.customlistviewvolley.adater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivio.quraniseasy.activity.array_list.NavDrawerItem;
import com.veltalix.quran.R;

import java.util.ArrayList;

/**
 * Lists the drawer entries using the drawer_list_item layout: the icon, when the item has one,
 * and the title.
 */
public class NavDrawerListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<NavDrawerItem> navDrawerItems;

    public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems) {
        this.context = context;
        this.navDrawerItems = navDrawerItems;
    }

    @Override
    public int getCount() {
        return navDrawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return navDrawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its view; only a null convertView is inflated.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.drawer_list_item, null);
        }

        ImageView imgIcon = (ImageView) convertView.findViewById(R.id.icon);
        TextView txtTitle = (TextView) convertView.findViewById(R.id.title);

        NavDrawerItem item = navDrawerItems.get(position);
        // -1 means the item has no icon. A recycled row may have hidden its icon, so it is shown
        // again whenever there is one.
        if (item.getIcon() == -1) {
            imgIcon.setVisibility(View.GONE);
        } else {
            imgIcon.setVisibility(View.VISIBLE);
            imgIcon.setImageResource(item.getIcon());
        }
        txtTitle.setText(item.getTitle());

        return convertView;
    }
}
