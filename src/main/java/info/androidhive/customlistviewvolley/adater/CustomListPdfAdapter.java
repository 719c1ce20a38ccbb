/*
 * Lists UnitPdf entries, one row per document, showing its title. getView fetches the inflater
 * lazily and reuses a recycled row or inflates list_row_pdf. It then rebinds mText_PdfName through
 * setupView and sets the title.
 */
package info.androidhive.customlistviewvolley.adater;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivio.quraniseasy.activity.array_list.UnitPdf;
import com.veltalix.quran.R;

import java.util.List;

public class CustomListPdfAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private List<UnitPdf> mUnitPdfList;
	private UnitPdf mUnitPdf;
	private Context mContext;

	private TextView mText_PdfName;

	public CustomListPdfAdapter(Activity activity, List<UnitPdf> unitPdfList) {
		this.activity = activity;
		this.mUnitPdfList = unitPdfList;
		this.mContext = activity;
	}

	@Override
	public int getCount() {
		// Reads the size of the list passed to the constructor on each call, since the adapter
		// keeps that list itself rather than a copy.
		return mUnitPdfList.size();
	}

	@Override
	public Object getItem(int location) {
		return mUnitPdfList.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null)
			convertView = inflater.inflate(R.layout.list_row_pdf, null);

		// Rebinding the field on every call keeps it pointing at the row being filled, even when
		// convertView is a recycled row.
		setupView(convertView);

		mUnitPdf= mUnitPdfList.get(position);

		mText_PdfName.setText(mUnitPdf.getDocument_title());

		return convertView;
	}

	private void setupView(View v) {

		mText_PdfName = (TextView) v.findViewById(R.id.text_pdf_name);

	}
}
