/*
 * Turns a short screen code into an Intent aimed at the matching activity class, with the given
 * activity as its context. Each code is compared in turn with equals, and the first match decides
 * the target class.
 */
package com.dorrivio.quraniseasy.util;

import android.app.Activity;
import android.content.Intent;

import com.dorrivio.quraniseasy.activity.ContactUs;
import com.dorrivio.quraniseasy.activity.Donate;
import com.dorrivio.quraniseasy.activity.HomeActivity;
import com.dorrivio.quraniseasy.activity.HomeNew;
import com.dorrivio.quraniseasy.activity.IntroductionActivity;
import com.dorrivio.quraniseasy.activity.IntroductionActivityDetails;
import com.dorrivio.quraniseasy.activity.MyScoreActivity;
import com.dorrivio.quraniseasy.activity.UnitDetails;
import com.dorrivio.quraniseasy.activity.UnitDetailsAudioActivitynew;
import com.dorrivio.quraniseasy.activity.UnitDetailsPdfActivity;
import com.dorrivio.quraniseasy.activity.UnitDetailsVideoActivity;
import com.dorrivio.quraniseasy.activity.UnitDictionaryActivity;
import com.dorrivio.quraniseasy.activity.UnitMoreDetailsActivity;
import com.dorrivio.quraniseasy.activity.WebviewMedia;
import com.dorrivio.quraniseasy.activity.WordDictionaryActivity;
import com.dorrivio.quraniseasy.activity.WorkBookActivity;
import com.dorrivio.quraniseasy.activity.WorkBookListActivity;

public class BackActivityClass {
	
	/**
	 * mFrom must not be null, because equals is called on it. Codes are case-sensitive, so "me"
	 * matches nothing.
	 */
	public static Intent BackActivity(Activity mContext,String mFrom){
		// Stays null when no branch matches, so a caller gets null for an unknown code and must
		// check it before using the Intent.
		Intent intent=null;
		if(mFrom.equals("ME")){
			intent = new Intent(mContext,MyScoreActivity.class);
		}
		else if(mFrom.equals("CU")){
			intent = new Intent(mContext,ContactUs.class);
		}  
		else if(mFrom.equals("HOM")){
			// HOM and HMENEW lead to two different home activities, HomeActivity and HomeNew.
			intent = new Intent(mContext,HomeActivity.class);
			}
		else if(mFrom.equals("UD")){
			intent = new Intent(mContext,UnitDetails.class);
			}
		else if(mFrom.equals("BP")){
			intent = new Intent(mContext,UnitMoreDetailsActivity.class);
			}
		else if(mFrom.equals("AUD")){
			intent = new Intent(mContext,UnitDetailsAudioActivitynew.class);
			}
		else if(mFrom.equals("VID")){
			intent = new Intent(mContext,UnitDetailsVideoActivity.class);
			}
		else if(mFrom.equals("PDF")){
			intent = new Intent(mContext,UnitDetailsPdfActivity.class);
			}
		else if(mFrom.equals("WBL")){
			intent = new Intent(mContext,WorkBookListActivity.class);
			}
		else if(mFrom.equals("WB")){
			intent = new Intent(mContext,WorkBookActivity.class);
			}
		else if(mFrom.equals("WV")){
			intent = new Intent(mContext,WebviewMedia.class);
			}

		else if(mFrom.equals("DL")){
			intent = new Intent(mContext,UnitDictionaryActivity.class);
			}
		else if(mFrom.equals("DWORD")){
			intent = new Intent(mContext,WordDictionaryActivity.class);
			}
		else if(mFrom.equals("HMENEW")){
			intent = new Intent(mContext,HomeNew.class);
			}
		else if(mFrom.equals("INTRODET")){
			intent = new Intent(mContext,IntroductionActivityDetails.class);
			}
		else if(mFrom.equals("INTRO")){
			intent = new Intent(mContext,IntroductionActivity.class);
			}
		else if(mFrom.equals("CONT")){
			// CONT and CU both lead to ContactUs.
			intent = new Intent(mContext,ContactUs.class);
			}	
		else if(mFrom.equals("DON")){
			intent = new Intent(mContext,Donate.class);
			}
		    
		// No extras or flags are set here; whatever the caller adds is all the Intent carries.
		return intent;
	}

}
