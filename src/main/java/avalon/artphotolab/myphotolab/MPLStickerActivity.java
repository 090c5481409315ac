/*
 * Sticker picker with a horizontal list of the entries under the Sticker assets directory and a
 * three-column grid of the images in one asset folder. onCreate fills the list from getAssets,
 * then fills the grid from SharedData.stickerPath through loadAssetImages. List clicks go to
 * StickerItemClickListener, which receives this activity. The static instance field lets other
 * classes reach the live activity.
 */
package avalon.artphotolab.myphotolab;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import avalon.common.SharedData;
import avalon.picker.StickerAdapter;
import avalon.picker.TextListAdapter;

import com.meetme.android.horizontallistview.HorizontalListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class MPLStickerActivity extends Activity {
	ImageView backImage;

	/**
	 * Set in onCreate to the latest instance and cleared when that instance is destroyed.
	 */
	public static MPLStickerActivity instance;

	RecyclerView recyclerView;
	ArrayList<String> imagePaths;
	HorizontalListView stickerList;

	/**
	 * Rebuilds the path list and sets a fresh StickerAdapter on each call; entry b.png in folder A
	 * becomes the asset URI prefix followed by A/b.png. If listing fails, the grid gets an empty
	 * list.
	 */
	public void loadAssetImages(String fileloc) {

		imagePaths = new ArrayList<>();
		try {
			String[] imagesName = getAssets().list(fileloc);
			for (String image : imagesName) {
				imagePaths.add("file:///android_asset/" + fileloc + "/" + image);
			}
		} catch (IOException e) {

			e.printStackTrace();
		}
		recyclerView.setAdapter(new StickerAdapter(
				getApplicationContext(), imagePaths));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mplactivity_sticker);

		instance = MPLStickerActivity.this;

		backImage = (ImageView) findViewById(R.id.imgback);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

		recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

		stickerList = (HorizontalListView) findViewById(R.id.hlv);

		String[] list;
		try {
			list = getAssets().list("Sticker");

			ArrayList<String> arrayList = new ArrayList<String>(
					Arrays.asList(list));

			stickerList.setAdapter(new TextListAdapter(getApplicationContext(), arrayList));
		} catch (IOException e) {
			e.printStackTrace();

		}

		backImage.setOnClickListener(new StickerCloseListener(MPLStickerActivity.this));

		// Must run after recyclerView is found and given its layout manager, since loadAssetImages
		// sets its adapter.
		loadAssetImages(SharedData.stickerPath);

		stickerList.setOnItemClickListener(new StickerItemClickListener((MPLStickerActivity.this)));
	}

	@Override
	protected void onDestroy() {
		// The field is cleared only while it still points at this instance, so destroying an older
		// instance does not wipe a newer one's reference.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

}
