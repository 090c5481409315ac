package avalon.picker;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;

import avalon.artphotolab.myphotolab.MPLStickerActivity;
import avalon.common.SharedData;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

class StickerClickListener
  implements View.OnClickListener
{
  final StickerAdapter adapter;
  private final String path;

  StickerClickListener(StickerAdapter adapter, String path)
  {
    this.adapter = adapter;
    this.path = path;
  }

  @Override
  public void onClick(View view)
  {
    // Only the file name of path is used. The asset is read from SharedData.stickerPath, so a
    // sticker must exist there under the same name.
    try
    {
      // Load the chosen sticker from the assets and hand it back to the sticker screen.
      InputStream in = this.adapter.context.getAssets().open(SharedData.stickerPath + "/" + new File(this.path).getName());
      SharedData.stickerBitmap = BitmapFactory.decodeStream(in);
      in.close();
      // On IOException the screen stays open and stickerBitmap keeps its old value.
      MPLStickerActivity.instance.setResult(Activity.RESULT_OK);
      MPLStickerActivity.instance.finish();
      return;
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
}
