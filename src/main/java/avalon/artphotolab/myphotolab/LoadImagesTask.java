/*
 * Fills the creations grid. A non-cancelable progress dialog appears first unless the activity is
 * finishing. The app's folder on external storage is then scanned in the background for names
 * ending in jpg. Back on the main thread, the paths are sorted in reverse order and handed to a
 * new ThumbnailAdapter set on the grid.
 */
package avalon.artphotolab.myphotolab;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Environment;

import avalon.picker.ThumbnailAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

class LoadImagesTask extends AsyncTask<Void, Void, Boolean> {

	final MPL_MyCreationActivity activity;
	
	/**
	 * Stays null when the activity was already finishing, which is why onPostExecute checks it
	 * before dismissing.
	 */
	ProgressDialog progressDialog = null;
	Cursor cursor = null;

	LoadImagesTask(MPL_MyCreationActivity act){
		activity = act;
	}
	
	@Override
	protected void onPreExecute() {
		if (!activity.isFinishing()) {
			progressDialog = new ProgressDialog(activity);
			progressDialog.setMessage("Loading...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}

	@Override
	protected Boolean doInBackground(Void... params) {
// The folder is the external storage root plus the app_name string resource as a subfolder.
String  folderPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+activity.getResources().getString(R.string.app_name);

			// A new list on every run; it stays empty if the folder is absent or cannot be listed.
			activity.imagePaths = new ArrayList<String>();
			File file = new File(folderPath);
			String[] allFiles = file.list();
			if (allFiles != null) {
				for (String name : allFiles) {
					File imageFile=new File(file.getAbsolutePath()+"/"+name);
					// Matches on suffix only, so "a.jpg" and "xjpg" pass while "a.JPG" and
					// "a.jpeg" do not.
					if(imageFile.getName().endsWith("jpg"))
						activity.imagePaths.add(imageFile.getAbsolutePath());
				}
			}

			
		return true;
	}
	@Override
	protected void onPostExecute(Boolean result) {
		
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();

		// Sorts by the full path string in reverse, so within the one folder "b.jpg" comes before
		// "a.jpg".
		Collections.sort(activity.imagePaths, Collections.reverseOrder());

		
		activity.adapter = new ThumbnailAdapter(activity, activity.imagePaths,
				activity.imageLoader);
		activity.gridView.setAdapter(activity.adapter);
	}
}
