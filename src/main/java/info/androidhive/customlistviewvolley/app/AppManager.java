/*
 * Keeps one process-wide store of app settings backed by Android SharedPreferences. getInstance
 * builds the only instance on its first call, opening the "sfsettings" and "sfsound" preference
 * files with that caller's Context, and every later call returns the same object. Each save method
 * opens an editor, writes one key and commits it. Its paired getter reads that key back from the
 * "sfsettings" file, with a default of false, 0 or "" when the key was never written. Nothing here
 * removes keys, so values last until they are overwritten.
 */
package info.androidhive.customlistviewvolley.app;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppManager {

	private Context mContext;
	/**
	 * Every getter and setter below goes through this handle, opened on the file named by PREF_TAG
	 * ("sfsettings"), not the one named by PREF_Name.
	 */
	private SharedPreferences mSharedPreference;
	private SharedPreferences sfSharedPreference;


	/**
	 * Created lazily by getInstance and guarded by the class lock that its synchronized static
	 * modifier takes.
	 */
	private static AppManager mAppManager = null;

	private static final String PREF_Name = "sfsound";
	private static final String PREF_TAG = "sfsettings";
	private static final String PREF_TAG_DICTIONARY_PAGE = "dictionary";
	private static final String PREF_TAG_PURCHASE = "purchase";
	/**
	 * Not final, because savePrevActivity replaces it with each tag it is given; after a call it
	 * holds the last tag saved.
	 */
	private static String PREF_TAG_ACTIVITY ="activity";
	private static final String PREF_TAG_UNIT_ID="unit_id";
	private static final String PREF_TAG_UNIT_NO="unit_no";
	private static final String PREF_TAG_PROGRESS ="pogress";
	private static final String PREF_TAG__SLIDER ="slider";

	private static final String PREF_TAG_WORKBOOK_ID="workbook_id";
	private static final String PREF_TAG_NETWORK="network";
	private static final String PREF_TAG_DICTIONARY_ID="dictionary_id";
	private static final String PREF_TAG_GEN_DICTIONARY_ID="gndictionary";
	private static final String PREF_TAG_FONT_ID ="font_id";
	private static final String PREF_TAG_UNIT_NAME ="unit_name";
	private static final String PREF_TAG_USER_NAME ="name";
	private static final String PREF_TAG_INTRO_ID ="intro_id";
	private static final String PREF_TAG_URL ="murl";
	private static final String PREF_TAG_GEN_DICTIONARY_NAME ="gndictionary_name";
	private static final String PREF_TAG_LANGUAGE ="ilanguage_en";
	private static final String PREF_TAG_PROGRESS_VAL ="progress_val";
	private static final String PREF_TAG_PROGRESS_MAX ="progress_max";

	private static final String PREF_TAG_DICTIONARY_VERSION = "VERSION";
	private static final String PREF_TAG_PURCHASED= "in_app_Purchase";

	private String mDataMediaFolder;
	private static final String RESOURCE_ROOT = "resources/";


	private Boolean mIsRunningForeground = true;
	private String lanuageNAme;
	private boolean mCanUseSDCard = false;


	/**
	 * Private, so instances come only through getInstance; both getSharedPreferences calls
	 * therefore run once, for the first Context passed in.
	 */
	private AppManager(Context context) {
		this.mContext = context;
		this.mSharedPreference = this.mContext.getSharedPreferences(PREF_TAG, Context.MODE_PRIVATE);
		this.sfSharedPreference = this.mContext.getSharedPreferences(PREF_Name, Context.MODE_PRIVATE);
	}

	/**
	 * Synchronized on the class, so two threads calling at once cannot both see null and build two
	 * instances. A different Context passed after the first call is ignored.
	 */
	public synchronized static AppManager getInstance(Context context) {
		
		if (AppManager.mAppManager == null) {
			AppManager.mAppManager = new AppManager(context);
			
			
		}

		return AppManager.mAppManager;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {

		/* make sure only a single reference of this class reference is kept */
		throw new CloneNotSupportedException();
		
	}

	public void saveIsDictionaryOn(Boolean isDic) {
		// edit() returns a fresh editor each time, and commit() writes the change to storage
		// before returning, so a getter called afterwards sees the new value.
		SharedPreferences.Editor e = mSharedPreference.edit();
		// The Boolean is unboxed here, so passing null throws NullPointerException and nothing is
		// written.
		e.putBoolean(PREF_TAG_DICTIONARY_PAGE, isDic);
		e.commit();
	}

	public Boolean getIsDictionaryOn() {
		return mSharedPreference.getBoolean(PREF_TAG_DICTIONARY_PAGE, false);
	}


	public void saveDictionaryVersion(int version) {
		SharedPreferences.Editor e = mSharedPreference.edit();
		e.putInt(PREF_TAG_DICTIONARY_VERSION, version);
		e.commit();
	}

	/**
	 * Reads 0 until a version has been saved, so a stored version of 0 looks the same as no
	 * version at all.
	 */
	public int getDictionaryVersion() {
		return mSharedPreference.getInt(PREF_TAG_DICTIONARY_VERSION, 0);
	}



	public void saveIsNetwork(Boolean isnet) {
		SharedPreferences.Editor e = mSharedPreference.edit();
		e.putBoolean(PREF_TAG_NETWORK, isnet);
		e.commit();
	}

	public Boolean getIsNetwork() {
		return mSharedPreference.getBoolean(PREF_TAG_NETWORK, false);
	}


	public void saveIsProgressDB(Boolean isProgressDB) {
		SharedPreferences.Editor e = mSharedPreference.edit();
		e.putBoolean(PREF_TAG_PROGRESS, isProgressDB);
		e.commit();
	}

	public Boolean getIsProgressDB() {
		return mSharedPreference.getBoolean(PREF_TAG_PROGRESS, false);
	}




	public void saveIsAppPurchaseOn(Boolean isBuy) {
		SharedPreferences.Editor e = mSharedPreference.edit();
		e.putBoolean(PREF_TAG_PURCHASE, isBuy);
		e.commit();
	}
	public Boolean getIsAppPurchaseOn() {
		return mSharedPreference.getBoolean(PREF_TAG_PURCHASE, false);
	}



	public void saveWorkBookProgress(Integer progress) {
		SharedPreferences.Editor e = mSharedPreference.edit();
		// The Integer is unboxed here, so a null argument throws NullPointerException before the
		// commit.
		e.putInt(PREF_TAG_PROGRESS_VAL, progress);
		e.commit();
	}
	/**
	 * Both progress getters default to 0, so before any save the value and its maximum both read
	 * 0.
	 */
	public int getWorkBookProgress() {
		return mSharedPreference.getInt(PREF_TAG_PROGRESS_VAL, 0);
	}

	public void saveWorkBookProgressMax(Integer progress) {
		SharedPreferences.Editor e = mSharedPreference.edit();
		e.putInt(PREF_TAG_PROGRESS_MAX, progress);
		e.commit();
	}
	public int getWorkBookProgressMax() {
		return mSharedPreference.getInt(PREF_TAG_PROGRESS_MAX, 0);
	}


	public void saveCurrentUnitID(String unit_id) {
		SharedPreferences.Editor e = mSharedPreference.edit();
		e.putString(PREF_TAG_UNIT_ID, unit_id);
		e.commit();
	}
	public String getCurrentUnitID() {
		// Returns "" when nothing was saved, so callers cannot tell an unset id from an empty one
		// that was saved on purpose.
		return mSharedPreference.getString(PREF_TAG_UNIT_ID, "");
	}

	/**
	 * Writes "unit_name", a separate key from saveCurrentUnitNAME, which writes "unit_no". For
	 * example, saving "Intro" here leaves getCurrentUnitNAME returning "" until that other method
	 * is called.
	 */
	public void saveCurrentUnitName(String unit_name) {
		SharedPreferences.Editor e = mSharedPreference.edit();
		e.putString(PREF_TAG_UNIT_NAME, unit_name);
		e.commit();
	}
	public String getCurrentUnitName() {
		return mSharedPreference.getString(PREF_TAG_UNIT_NAME, "");
	}

	public void saveCurrentWorkbookID(String workbook_id) {
		SharedPreferences.Editor e = mSharedPreference.edit();
		e.putString(PREF_TAG_WORKBOOK_ID, workbook_id);
		e.commit();
	}
	public String getCurrentWorkbookID() {
		return mSharedPreference.getString(PREF_TAG_WORKBOOK_ID, "");
	}


	public void saveCurrentDictionaryID(String dictionary_id) {
		SharedPreferences.Editor e = mSharedPreference.edit();
		e.putString(PREF_TAG_DICTIONARY_ID, dictionary_id);
		e.commit();
	}
	public String getCurrentDictionaryID() {
		return mSharedPreference.getString(PREF_TAG_DICTIONARY_ID, "");
	}

	public void savePrevActivity(String tag, String activityname)
	{
		// The static key is replaced before it is used, so the entry goes under the caller's tag:
		// savePrevActivity("back", "Main") stores "Main" under the key "back".
		PREF_TAG_ACTIVITY = tag;
		SharedPreferences.Editor e = mSharedPreference.edit();
		e.putString(PREF_TAG_ACTIVITY, activityname);
		e.commit();

	}

	/**
	 * The tag must match the one given to savePrevActivity, or the result is the empty string.
	 */
	public String getPrevActivity(String tag)
	{

		// Any key in the settings file can be read this way. If the key holds a non-string value,
		// SharedPreferences throws ClassCastException; for example, getPrevActivity("haii") fails
		// because saveCount stores an int there.
		return mSharedPreference.getString(tag, "");
	}

	public void saveCurrentFontID(String font_id) {
		SharedPreferences.Editor e = mSharedPreference.edit();
		e.putString(PREF_TAG_FONT_ID, font_id);
		e.commit();
	}
	public String getCurrentFontID() {
		return mSharedPreference.getString(PREF_TAG_FONT_ID, "");
	}

	public void saveCurrenintroID(String intro_id) {
		SharedPreferences.Editor e = mSharedPreference.edit();
		e.putString(PREF_TAG_INTRO_ID, intro_id);
		e.commit();
	}
	public String getCurrentintroID() {
		return mSharedPreference.getString(PREF_TAG_INTRO_ID, "");
	}





	public void saveurl(String url) {
		SharedPreferences.Editor e = mSharedPreference.edit();
		e.putString(PREF_TAG_URL, url);
		e.commit();
	}
	public String geturl() {
		return mSharedPreference.getString(PREF_TAG_URL, "");
	}


	/**
	 * Uses the "gndictionary" key, separate from saveCurrentDictionaryID's "dictionary_id", so the
	 * two ids are kept independently.
	 */
	public void saveCurrentgndictionaryID(String id) {
		SharedPreferences.Editor e = mSharedPreference.edit();
		e.putString(PREF_TAG_GEN_DICTIONARY_ID, id);
		e.commit();
	}
	public String getCurrentgndictionaryID() {
		return mSharedPreference.getString(PREF_TAG_GEN_DICTIONARY_ID, "");
	}


	/**
	 * The name goes under "gndictionary_name" and is not tied to the id saved by
	 * saveCurrentgndictionaryID; callers must save both to keep them matched.
	 */
	public void saveCurrentgndictionaryNAME(String dname) {
		SharedPreferences.Editor e = mSharedPreference.edit();
		e.putString(PREF_TAG_GEN_DICTIONARY_NAME, dname);
		e.commit();
	}
	public String getCurrentgndictionaryNAME() {
		return mSharedPreference.getString(PREF_TAG_GEN_DICTIONARY_NAME, "");
	}


	public void saveCurrentUnitNAME(String uname) {
		SharedPreferences.Editor e = mSharedPreference.edit();
		e.putString(PREF_TAG_UNIT_NO, uname);
		e.commit();
	}
	public String getCurrentUnitNAME() {
		return mSharedPreference.getString(PREF_TAG_UNIT_NO, "");
	}


	/**
	 * saveCount writes the "haii" entry and saveunitCount its own "unit_count" entry, so neither
	 * overwrites the other.
	 */
	public void saveCount( int count) {
		SharedPreferences.Editor e = mSharedPreference.edit();
		e.putInt("haii", count);
		e.commit();
	}
	/**
	 * Defaults to 0 when "haii" has never been written.
	 */
	public int getCount() {
		return mSharedPreference.getInt("haii", 0);
	}
	private static final int PREF_TAG_COUNT = 0;



	public void saveunitCount( int count) {
		SharedPreferences.Editor e = mSharedPreference.edit();
		e.putInt("unit_count", count);
		e.commit();
	}
	/**
	 * Defaults to 0 until saveunitCount has stored a value under "unit_count".
	 */
	public int getunitCount() {
		return mSharedPreference.getInt("unit_count", 0);
	}
	private static final int PREF_TAG_UNITCOUNT= 0;

	public void saveDrawerActivity( String activityname)
	{
		SharedPreferences.Editor e = mSharedPreference.edit();
		// Uses the fixed "slider" key, separate from the tag-based entries of savePrevActivity, so
		// the two collide only if a caller passes "slider" as that tag.
		e.putString(PREF_TAG__SLIDER, activityname);
		e.commit();

	}

	public String getDrawerActivity()
	{

		return mSharedPreference.getString(PREF_TAG__SLIDER, "");
	}
}
