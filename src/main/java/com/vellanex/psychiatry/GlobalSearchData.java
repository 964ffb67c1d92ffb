/*
 * Builds the shared search list Global.GlobalSearchList from content already loaded into Global.
 * One builder walks modules, chapters and their video, quiz, tutorial and flashcard items. A
 * second walks the channels of the current root and their subjects, and a third walks the subjects
 * of the current channel. Each builder sets Global.searchflag and then adds entries only if the
 * list is empty, so the first builder to run on an empty list decides what it holds until
 * something clears it. Every entry is a SearchBean with a title, an image name or type word, an id
 * that joins indexes with "&", and an action name chosen by device type.
 */
package com.vellanex.psychiatry;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.securepreferences.SecurePreferences;

/**
 * Needs a Context whose application context is a GlobalApplicationClass, because the constructor
 * casts it and throws ClassCastException otherwise.
 */
public class GlobalSearchData {
	
	Context mContext;
	/**
	 * Application object that supplies the module count, the subject key and the tablet check used
	 * by every builder.
	 */
	private GlobalApplicationClass gas;
	/**
	 * Encrypted preferences that hold the user key and the per-module chapter counts read by the
	 * module builder.
	 */
	private SharedPreferences sharedPreferences;
	/**
	 * Read once at construction, so a user key saved later is not seen by this instance.
	 */
	private String userKey;
	SharedPreferences.Editor editor;

	public GlobalSearchData(Context ctx){
		this.mContext = ctx;
		gas = (GlobalApplicationClass) mContext.getApplicationContext();
		// The store name is "sharedPreferences_" plus the package name, so any code that opens
		// SecurePreferences with that name reads the same values.
		sharedPreferences = new SecurePreferences(mContext, "sharedPreferences_"+mContext.getPackageName());
		editor = sharedPreferences.edit();
		userKey = sharedPreferences.getString("user_key","");
	}
	
	/**
	 * Builds module-level search entries. With more than one loaded module, each module gets an
	 * entry, then each of its chapters, then one entry for each video, quiz, tutorial and
	 * flashcard of that chapter. With a single module, its chapters become the top-level entries
	 * and their items follow. The loops take their bounds from gas.getTotalModule() and stored
	 * counts rather than from the loaded lists, so a count larger than a list throws
	 * IndexOutOfBoundsException.
	 */
	public void getDataForGlobalSearch(){
		try {
			

			Log.d("SearchListTotalModule()","SearchListTotalModule()"+gas.getTotalModule());
			SearchBean sb;
			// This is set before the emptiness check, so the flag changes even when the existing
			// list is kept, whichever builder filled it; switching builders therefore needs the
			// list cleared first.
			Global.searchflag = 3 ;
		   // The list is only filled when empty. An exception empties it again, so a later call
		   // fills it anew instead of taking a part list as filled.
		   if(Global.GlobalSearchList.size()>0)
		   {
				// list already filled
			}
			else
			{
				Log.d("inar SearchListTotalModule()","inar SearchListTotalModule()"+gas.getTotalModule());
				// More than one loaded module selects the module, chapter and item layout. One
				// module or none selects the flattened chapter layout further down, where
				// appobj.get(0) throws on an empty list.
				if(Global.winobj.appobj.size() > 1){
					
					// i starts at 1 so it can go straight into the ids; the list index is i-1. For
					// example, with three modules the ids "1", "2" and "3" name appobj entries 0,
					// 1 and 2.
					for ( int i = 1; i <= gas.getTotalModule(); i++) {
						 sb = new SearchBean();
							  sb.setTitle(Global.winobj.appobj.get(i-1).getApptitle());
							  sb.setImage(Global.winobj.appobj.get(i-1).getAppimagename());
							  sb.setId(String.valueOf(i));
							  // Tablets get the plain action name and other devices the same name
							  // with "_slab"; every entry in this class picks its action the same
							  // way.
							  if(gas.isTablet())
							  {
								  sb.setTargetIntent("com.vellanex.psychiatry.halfCircleOuterActivityfirst");
							  }
							  else
							  {
							  sb.setTargetIntent("com.vellanex.psychiatry.halfCircleOuterActivityfirst_slab");
							  }
							  Global.GlobalSearchList.add(sb);

							// The logged count is read under a Global.appid key with default 0,
							// while the chapter loop reads a gas.getSubjectkey() key with default
							// 1, so the two numbers can differ.
							Log.d("submodulelength", "submodulelength" + sharedPreferences.getInt("totalsubmodule_" + Global.appid + "_"
									+ i + "_" + userKey + "_", 0));
							// for multiple data
							for (int j = 1; j <= sharedPreferences.getInt("totalsubmodule_" + gas.getSubjectkey() + "_"
									+ i + "_" +userKey+"_", 1); j++) {


								// The chapter count comes from the stored "totalsubmodule_<subject
								// key>_<i>_<user key>_" value and defaults to 1, so a module with
								// no stored count still yields its first chapter. A stored count
								// above the chapter list size throws IndexOutOfBoundsException.
								sb = new SearchBean();
								  sb.setTitle(Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getSubtitle());
								  sb.setImage(Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getSubimageview());
								  // A chapter id joins module and chapter; for example, module 2,
								  // chapter 3 gives "2&3".
								  sb.setId(String.valueOf(i)+"&"+String.valueOf(j));
								  if(gas.isTablet())
								  {
								  sb.setTargetIntent("com.vellanex.psychiatry.halfCircleOuterActivity");
								  }
								  else
								  {
								  sb.setTargetIntent("com.vellanex.psychiatry.halfCircleOuterActivity_slab");
								  }
								  Global.GlobalSearchList.add(sb);
								   // Item entries are added only when the chapter's flag is set; a
								   // set flag with an empty list adds nothing.
								   if(Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).isVideobool()){
									   int videosiz = Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getVideolist().size();
									   for (int k = 0; k < videosiz; k++) {
										   // The order number and task id become the third and
										   // fourth id fields of the item entry.
										   int orderno = Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getVideolist().get(k).getOrderno();
										   int taskid = Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getVideolist().get(k).getTaskid();
										   String videourl;
										   // The URL is the first of streaming, hd, sd, mobile and
										   // http whose value contains "hd", checked in that
										   // order; if none does, the sd value is used. A null
										   // value here throws a NullPointerException, which the
										   // catch at the end turns into an empty list.
										   if(Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getVideolist().get(k).getStreamingvideo().contains("hd")){
										    	videourl = Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getVideolist().get(k).getStreamingvideo();
										    }else if(Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getVideolist().get(k).getHdvideo().contains("hd")){
										    	videourl = Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getVideolist().get(k).getHdvideo();
										    }else if(Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getVideolist().get(k).getSdvideo().contains("hd")){
										    	videourl = Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getVideolist().get(k).getSdvideo();
										    }else if(Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getVideolist().get(k).getMobilevideo().contains("hd")){
										    	videourl = Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getVideolist().get(k).getMobilevideo();
										    }else if(Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getVideolist().get(k).getHttpvideo().contains("hd")){
										    	videourl = Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getVideolist().get(k).getHttpvideo();
										    }else{	
										    	videourl  = Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getVideolist().get(k).getSdvideo();
										    }
										    sb = new SearchBean();
											  sb.setTitle(Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getSubtitle());
											  // The image field holds a type word instead of an
											  // image name, which is how video, quiz, tutorial and
											  // flashcard entries differ from module and chapter
											  // entries.
											  sb.setImage("video");
											  if(gas.isTablet())
											  {
											  sb.setTargetIntent("com.vellanex.psychiatry.videoViewActivity");
											  }
											  else
											  {
											  sb.setTargetIntent("com.vellanex.psychiatry.videoViewActivity_slab");
											  }
											  // The id has five fields: module, chapter, order
											  // number, task id and the chosen URL. For example,
											  // module 2, chapter 3, order 4 and task 11 give
											  // "2&3&4&11&" followed by the URL.
											  sb.setId(String.valueOf(i)+"&"+String.valueOf(j)+"&"+String.valueOf(orderno)+"&"+String.valueOf(taskid)+"&"+videourl);
											  Global.GlobalSearchList.add(sb);
									   }
								   }
								   
								   //Quiz
								   if(Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).isQuizbool()){
									   // Quiz, tutorial and flashcard entries reuse the chapter
									   // subtitle as their title and put the item's HTML view in
									   // the last id field where videos put a URL.
									   int quizsiz = Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getQuizlist().size();
									   
									   for (int k = 0; k < quizsiz; k++) {
										   int orderno = Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getQuizlist().get(k).getOrderno();
										   // Quiz, tutorial and flashcard items give their task id
										   // through getTaksid, while videos use getTaskid.
										   int taskid = Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getQuizlist().get(k).getTaksid();
										   String quizurl = Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getQuizlist().get(k).getQuizhtmlview();
										    sb = new SearchBean();
											  sb.setTitle(Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getSubtitle());
											  sb.setImage("quiz");
											  if(gas.isTablet())
											  {
											  sb.setTargetIntent("com.vellanex.psychiatry.newQuiz");
											  }
											  else
											  {
											  sb.setTargetIntent("com.vellanex.psychiatry.newQuiz_slab");
											  }
											  // The layout matches the video id, with the quiz
											  // HTML view as the fifth field.
											  sb.setId(String.valueOf(i)+"&"+String.valueOf(j)+"&"+String.valueOf(orderno)+"&"+String.valueOf(taskid)+"&"+quizurl);
											  Global.GlobalSearchList.add(sb);
									   }
								   }
								   
								   //Tutorial
								   if(Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).isTutorialbool()){
									   int tutoralsiz = Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getTutoriallist().size();
									   
									   for (int k = 0; k < tutoralsiz; k++) {
										   int orderno = Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getTutoriallist().get(k).getOrderno();
										   int taskid = Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getTutoriallist().get(k).getTaksid();
										   // A null HTML view is joined into the id as the text
										   // "null" rather than throwing.
										   String tutorialurl = Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getTutoriallist().get(k).getTutorialhtmlview();
										    sb = new SearchBean();
											  sb.setTitle(Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getSubtitle());
											  sb.setImage("tutorial");
											  if(gas.isTablet())
											  {
											  sb.setTargetIntent("com.vellanex.psychiatry.tutorialActivity");
											  }
											  else
											  {
											  sb.setTargetIntent("com.vellanex.psychiatry.tutorialActivity_slab");
											  }
											  // The layout matches the video id, with the tutorial
											  // HTML view as the fifth field.
											  sb.setId(String.valueOf(i)+"&"+String.valueOf(j)+"&"+String.valueOf(orderno)+"&"+String.valueOf(taskid)+"&"+tutorialurl);
											  Global.GlobalSearchList.add(sb);
									   }
								   }
								   
								   //Flashcard
								   if(Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).isCardbool()){
									   int flashcardsiz = Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getFlashcardlist().size();
									   
									   for (int k = 0; k < flashcardsiz; k++) {
										   int orderno = Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getFlashcardlist().get(k).getOrderno();
										   int taskid = Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getFlashcardlist().get(k).getTaksid();
										   // A null HTML view is joined into the id as the text
										   // "null" rather than throwing.
										   String flashcard = Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getFlashcardlist().get(k).getFlashcardhtmlview();
										    sb = new SearchBean();
											  sb.setTitle(Global.winobj.appobj.get(i-1).getChepterlist().get(j-1).getSubtitle());
											  sb.setImage("flashcard");
											  if(gas.isTablet())
											  {
											  sb.setTargetIntent("com.vellanex.psychiatry.flashcard");
											  }
											  else
											  {
											  sb.setTargetIntent("com.vellanex.psychiatry.flashcard_slab");
											  }
											  // The layout matches the video id, with the
											  // flashcard HTML view as the fifth field.
											  sb.setId(String.valueOf(i)+"&"+String.valueOf(j)+"&"+String.valueOf(orderno)+"&"+String.valueOf(taskid)+"&"+flashcard);
											  Global.GlobalSearchList.add(sb);
									   }
								   }
							}
			       }
			   }
				 else
				 {
					 // In the single-module layout, gas.getTotalModule() bounds the chapters of
					 // appobj.get(0). Each chapter becomes a top-level entry with id "i", and
					 // because there is no module level, its items get four-field ids.
					 for ( int i = 1; i <= gas.getTotalModule(); i++) {
							  sb = new SearchBean();
							  // A total module count above the chapter list size of the single
							  // module throws here on the first missing chapter.
							  sb.setTitle(Global.winobj.appobj.get(0).getChepterlist().get(i-1).getSubtitle());
							  sb.setImage(Global.winobj.appobj.get(0).getChepterlist().get(i-1).getSubimageview());
							  sb.setId(String.valueOf(i));
							  if(gas.isTablet())
							  {
							  sb.setTargetIntent("com.vellanex.psychiatry.halfCircleOuterActivity");
							  }
							  else
							  {
							  sb.setTargetIntent("com.vellanex.psychiatry.halfCircleOuterActivity_slab");
							  }
							  Global.GlobalSearchList.add(sb);

							  // This logs the same stored count that the multi-module branch logs,
							  // and nothing here reads it to bound a loop.
							  Log.d("submodulelength", "submodulelength" + sharedPreferences.getInt("totalsubmodule_" + Global.appid + "_"
									  + i + "_" + userKey + "_", 0));

							  if(Global.winobj.appobj.get(0).getChepterlist().get(i-1).isVideobool()){
								   int videosiz = Global.winobj.appobj.get(0).getChepterlist().get(i-1).getVideolist().size();
								   for (int j = 0; j < videosiz; j++) {
									   int orderno = Global.winobj.appobj.get(0).getChepterlist().get(i-1).getVideolist().get(j).getOrderno();
									   int taskid = Global.winobj.appobj.get(0).getChepterlist().get(i-1).getVideolist().get(j).getTaskid();
									   String videourl;
									    // The URL is chosen the same way as in the multi-module
									    // branch.
									    if(Global.winobj.appobj.get(0).getChepterlist().get(i-1).getVideolist().get(j).getStreamingvideo().contains("hd")){
									    	videourl = Global.winobj.appobj.get(0).getChepterlist().get(i-1).getVideolist().get(j).getStreamingvideo();
									    }else if(Global.winobj.appobj.get(0).getChepterlist().get(i-1).getVideolist().get(j).getHdvideo().contains("hd")){
									    	videourl = Global.winobj.appobj.get(0).getChepterlist().get(i-1).getVideolist().get(j).getHdvideo();
									    }else if(Global.winobj.appobj.get(0).getChepterlist().get(i-1).getVideolist().get(j).getSdvideo().contains("hd")){
									    	videourl = Global.winobj.appobj.get(0).getChepterlist().get(i-1).getVideolist().get(j).getSdvideo();
									    }else if(Global.winobj.appobj.get(0).getChepterlist().get(i-1).getVideolist().get(j).getMobilevideo().contains("hd")){
									    	videourl = Global.winobj.appobj.get(0).getChepterlist().get(i-1).getVideolist().get(j).getMobilevideo();
									    }else if(Global.winobj.appobj.get(0).getChepterlist().get(i-1).getVideolist().get(j).getHttpvideo().contains("hd")){
									    	videourl = Global.winobj.appobj.get(0).getChepterlist().get(i-1).getVideolist().get(j).getHttpvideo();
									    }else{	
									    	videourl  = Global.winobj.appobj.get(0).getChepterlist().get(i-1).getVideolist().get(j).getSdvideo();
									    }
									    sb = new SearchBean();
										  sb.setTitle(Global.winobj.appobj.get(0).getChepterlist().get(i-1).getSubtitle());
										  sb.setImage("video");
										  if(gas.isTablet())
										  {
										  sb.setTargetIntent("com.vellanex.psychiatry.videoViewActivity");
										  }
										  else
										  {
										  sb.setTargetIntent("com.vellanex.psychiatry.videoViewActivity_slab");
										  }
										  // The id has four fields with no module part. For
										  // example, chapter 2, order 1 and task 9 give "2&1&9&"
										  // followed by the URL, so the field count shows which
										  // layout built the id.
										  sb.setId(String.valueOf(i)+"&"+String.valueOf(orderno)+"&"+String.valueOf(taskid)+"&"+videourl);
										  Global.GlobalSearchList.add(sb);
								   }
							   }
							   
							   //Quiz
							   if(Global.winobj.appobj.get(0).getChepterlist().get(i-1).isQuizbool()){
								   int quizsiz = Global.winobj.appobj.get(0).getChepterlist().get(i-1).getQuizlist().size();
								   
								   for (int j = 0; j < quizsiz; j++) {
									   int orderno = Global.winobj.appobj.get(0).getChepterlist().get(i-1).getQuizlist().get(j).getOrderno();
									   int taskid = Global.winobj.appobj.get(0).getChepterlist().get(i-1).getQuizlist().get(j).getTaksid();
									   String quizurl = Global.winobj.appobj.get(0).getChepterlist().get(i-1).getQuizlist().get(j).getQuizhtmlview();
									    sb = new SearchBean();
										  sb.setTitle(Global.winobj.appobj.get(0).getChepterlist().get(i-1).getSubtitle());
										  sb.setImage("quiz");
										  if(gas.isTablet())
										  {
										  sb.setTargetIntent("com.vellanex.psychiatry.newQuiz");
										  }
										  else
										  {
										  sb.setTargetIntent("com.vellanex.psychiatry.newQuiz_slab");
										  }
										  // This uses the four-field layout, with the quiz HTML
										  // view last.
										  sb.setId(String.valueOf(i)+"&"+String.valueOf(orderno)+"&"+String.valueOf(taskid)+"&"+quizurl);
										  Global.GlobalSearchList.add(sb);
								   }
							   }
							   
							   //Tutorial
							   if(Global.winobj.appobj.get(0).getChepterlist().get(i-1).isTutorialbool()){
								   int tutorialsiz = Global.winobj.appobj.get(0).getChepterlist().get(i-1).getTutoriallist().size();
								   
								   for (int j = 0; j < tutorialsiz; j++) {
									   int orderno = Global.winobj.appobj.get(0).getChepterlist().get(i-1).getTutoriallist().get(j).getOrderno();
									   int taskid = Global.winobj.appobj.get(0).getChepterlist().get(i-1).getTutoriallist().get(j).getTaksid();
									   String tutorialurl = Global.winobj.appobj.get(0).getChepterlist().get(i-1).getTutoriallist().get(j).getTutorialhtmlview();
									    sb = new SearchBean();
										  sb.setTitle(Global.winobj.appobj.get(0).getChepterlist().get(i-1).getSubtitle());
										  sb.setImage("tutorial");
										  if(gas.isTablet())
										  {
										  sb.setTargetIntent("com.vellanex.psychiatry.tutorialActivity");
										  }
										  else
										  {
										  sb.setTargetIntent("com.vellanex.psychiatry.tutorialActivity_slab");
										  }
										  // This uses the four-field layout, with the tutorial
										  // HTML view last.
										  sb.setId(String.valueOf(i)+"&"+String.valueOf(orderno)+"&"+String.valueOf(taskid)+"&"+tutorialurl);
										  Global.GlobalSearchList.add(sb);
								   }
							   }
							   
							   //Flashcard
							   if(Global.winobj.appobj.get(0).getChepterlist().get(i-1).isCardbool()){
								   int flashcardsiz = Global.winobj.appobj.get(0).getChepterlist().get(i-1).getFlashcardlist().size();
								   
								   for (int j = 0; j < flashcardsiz; j++) {
									   int orderno = Global.winobj.appobj.get(0).getChepterlist().get(i-1).getFlashcardlist().get(j).getOrderno();
									   int taskid = Global.winobj.appobj.get(0).getChepterlist().get(i-1).getFlashcardlist().get(j).getTaksid();
									   String flashcard = Global.winobj.appobj.get(0).getChepterlist().get(i-1).getFlashcardlist().get(j).getFlashcardhtmlview();
									    sb = new SearchBean();
										  sb.setTitle(Global.winobj.appobj.get(0).getChepterlist().get(i-1).getSubtitle());
										  sb.setImage("flashcard");
										  if(gas.isTablet())
										  {
										  sb.setTargetIntent("com.vellanex.psychiatry.flashcard");
										  }
										  else
										  {
										  sb.setTargetIntent("com.vellanex.psychiatry.flashcard_slab");
										  }
										  // This uses the four-field layout, with the flashcard
										  // HTML view last.
										  sb.setId(String.valueOf(i)+"&"+String.valueOf(orderno)+"&"+String.valueOf(taskid)+"&"+flashcard);
										  Global.GlobalSearchList.add(sb);
								   }
							   }
						  }
		       }
				 }

		    
		} catch (Exception e) {
			// Failures land here, such as a count above a list size or a null video field, after
			// some entries may already have been added.
			Log.e("GlobalSearchData", "search list not filled", e);
			Global.GlobalSearchList.clear();
		}
	}
	
	/**
	 * Builds channel-level entries for the root at Global.rootid. Each channel gets an entry with
	 * id "i", followed by one entry for each of its subjects with id "i&j". Indexes start at 0
	 * here, unlike in the module builder; for example, the second subject of the first channel is
	 * "0&1". A failure is swallowed and keeps any entries already added, so a partly filled list
	 * then counts as filled.
	 */
	void getDataForGlobalSearchchannel() {
		try {
			// Flag 1 marks the channel builder and is set even when the existing list is kept.
			Global.searchflag = 1 ;
			if (Global.GlobalSearchList.size() > 0) {

			} else {

				Log.d("channela size","channelsize"+Global.rootarray.get(Global.rootid).getRootchannelBeans().size());
				// Global.rootid must be a valid index into Global.rootarray; otherwise the loop
				// throws at once and nothing is added.
				for (int i = 0; i < Global.rootarray.get(Global.rootid).getRootchannelBeans().size(); i++) {

					SearchBean sb = new SearchBean();
					sb.setTitle(Global.rootarray.get(Global.rootid)
							.getRootchannelBeans().get(i).getChannelTitle());
					sb.setImage(Global.rootarray.get(Global.rootid)
							.getRootchannelBeans().get(i).getChannelimage());
					sb.setId(String.valueOf(i));
					if(gas.isTablet())
					{
						  // Channel entries open the channel action, while their subjects below
						  // open the module action.
						  sb.setTargetIntent("com.vellanex.psychiatry.goSalesTrainActivity");
					}
					else
					{
						  sb.setTargetIntent("com.vellanex.psychiatry.goSalesTrainActivity_slab");
					}
					Global.GlobalSearchList.add(sb);

					for (int j = 0; j < Global.rootarray.get(Global.rootid)
							.getRootchannelBeans().get(i).getSubjectlist()
							.size(); j++) {
						sb = new SearchBean();
						sb.setTitle(Global.rootarray.get(Global.rootid)
								.getRootchannelBeans().get(i).getSubjectlist()
								.get(j).getSubjectname());
						sb.setImage(Global.rootarray.get(Global.rootid)
								.getRootchannelBeans().get(i).getSubjectlist()
								.get(j).getImagename());
						// For example, the third subject of the second channel gets "1&2".
						sb.setId(String.valueOf(i) + "&" + String.valueOf(j));
						if(gas.isTablet())
						{
							  sb.setTargetIntent("com.vellanex.psychiatry.module");
						}
						else
						{
							  sb.setTargetIntent("com.vellanex.psychiatry.module_slab");
						}
						Global.GlobalSearchList.add(sb);
					}
				}

			}
		} catch (Exception e) {
			// errors are ignored
		}
	}
	
	/**
	 * Builds one entry for each subject of channel Global.channelid under root Global.rootid, with
	 * the 0-based subject index alone as the id. For example, the third subject gets "2". A
	 * failure is swallowed and keeps any entries already added.
	 */
	void getDataForGlobalSearchSubject() {
		try {
			SearchBean sb1;
			// Flag 2 marks the subject builder and is set even when the existing list is kept.
			Global.searchflag = 2 ;
			if (Global.GlobalSearchList.size() > 0) {

			} else {
				
				// Both Global.rootid and Global.channelid must be valid indexes; otherwise this
				// throws before any entry is added.
				for (int j = 0; j < Global.rootarray.get(Global.rootid)
						.getRootchannelBeans().get(Global.channelid).getSubjectlist()
						.size(); j++) {
					sb1 = new SearchBean();
					Log.d("loop","loop"+Global.rootarray.get(Global.rootid)
							.getRootchannelBeans().get(Global.channelid).getSubjectlist()
							.get(j).getSubjectname());
					sb1.setTitle(Global.rootarray.get(Global.rootid)
							.getRootchannelBeans().get(Global.channelid).getSubjectlist()
							.get(j).getSubjectname());
					sb1.setImage(Global.rootarray.get(Global.rootid)
							.getRootchannelBeans().get(Global.channelid).getSubjectlist()
							.get(j).getImagename());
					// The id carries no channel index, so the channel is known only through
					// Global.channelid at the time the entry is used.
					sb1.setId(String.valueOf(j));
					if(gas.isTablet())
					{
						  // Subjects open the same action here as subject entries do in the
						  // channel builder.
						  sb1.setTargetIntent("com.vellanex.psychiatry.module");
					}
					else
					{
						  sb1.setTargetIntent("com.vellanex.psychiatry.module_slab");
					}
					Global.GlobalSearchList.add(sb1);
				}

				// Because the list was empty on entry, the logged size equals the number of
				// subjects added.
				Log.d("list size","list size"+Global.GlobalSearchList.size());

			}
		} catch (Exception e) {
			// errors are ignored
		}
	}
}
