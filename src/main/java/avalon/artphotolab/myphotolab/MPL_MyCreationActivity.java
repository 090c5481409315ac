/*
 * Shows the saved creations as a thumbnail grid and opens a share screen for a chosen image.
 * onCreate loads a banner, binds the views, clears SharedData.creationFlag and sets up the image
 * loader. It then starts LoadImagesTask, which fills imagePaths and sets adapter.
 * openShareActivity starts MPL_Share_activity with request code 1. When that screen returns
 * RESULT_OK with a position, the matching grid item is removed. onDestroy clears the loader's
 * memory and disk caches.
 */
package avalon.artphotolab.myphotolab;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import avalon.common.SharedData;
import avalon.picker.ThumbnailAdapter;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class MPL_MyCreationActivity extends Activity {

	ImageLoader imageLoader;
	/**
	 * Replaced by LoadImagesTask with a new list on every run; null until that task's background
	 * step runs.
	 */
	ArrayList<String> imagePaths;
	/**
	 * Created in LoadImagesTask.onPostExecute; null until that task has finished.
	 */
	ThumbnailAdapter adapter;
	GridView gridView;
	TextView titleView;
	ImageView backButton;

	boolean shareOpen = false;
	
	/**
	 * The position travels to the share screen and comes back in its result, letting
	 * onActivityResult remove the right grid item.
	 */
	public void openShareActivity(int position, String imagePath) {
		shareOpen = false;
		Intent shareIntent = new Intent(getApplicationContext(),
				MPL_Share_activity.class);
		shareIntent.putExtra("ImagePath", imagePath);
		shareIntent.putExtra("position", position);
		shareIntent.putExtra("isAddShow", shareOpen);
		startActivityForResult(shareIntent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// MPL_Share_activity.deleteImage sets RESULT_OK with the same position extra after
		// deleting a file; other results are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// A missing position extra falls back to 0, the first item.
				adapter.removeItem(data.getIntExtra("position", 0));
				shareOpen = false;
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {

		finish();
	}

	void initViews() {
		titleView = (TextView) findViewById(R.id.txt_frame_title);

		gridView = (GridView) findViewById(R.id.gdImageList);

		backButton = (ImageView) findViewById(R.id.btnBack);
		backButton.setOnClickListener(new BackButtonListener(this));
	}

	private void initImageLoader() {
		Log.d("test", "init image loader");
		// RGB_565 uses 2 bytes per pixel instead of 4, so a 200x200 thumbnail takes 80,000 bytes
		// rather than 160,000; each image fades in over 400 ms.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.memoryCache(new WeakMemoryCache())
				.defaultDisplayImageOptions(new DisplayImageOptions.Builder()
						.cacheInMemory(true)
						.cacheOnDisk(true)
						
						.bitmapConfig(Bitmap.Config.RGB_565)
						.displayer(new FadeInBitmapDisplayer(400))
						.build()).build();
		imageLoader = ImageLoader.getInstance();
		// ImageLoader.getInstance returns a process-wide singleton, so the configuration is set on
		// that shared instance.
		imageLoader.init(config);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.mpl_creation_activity);
		
		
		InterstitialAdHelper.loadBanner((AdView)findViewById(R.id.adView));
		initViews();
		SharedData.creationFlag = false;

		initImageLoader();
		// Must follow initViews and initImageLoader, since the task's onPostExecute uses gridView
		// and imageLoader.
		new LoadImagesTask(this).execute();
		
		

	}

	

	@Override
	protected void onDestroy() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		if (imageLoader != null) {
			// Clearing both caches means thumbnails are decoded again the next time this screen
			// opens.
			imageLoader.clearMemoryCache();
			imageLoader.clearDiskCache();
		}
		super.onDestroy();
	}

}
