/*
 * Fills the text's glyphs with a tiled image picked from a textures or gradient asset list; the
 * type string given at construction decides which. The bitmap becomes a BitmapShader on the text
 * field's paint, the path and type are stored on the activity, and the background color turns
 * transparent. With any other type string, clicks do nothing.
 */
package avalon.artphotolab.myphotolab;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Shader;
import android.view.View;
import android.widget.AdapterView;

// Listener for gradients & textures
class TextureItemClickListener implements AdapterView.OnItemClickListener {
     final MPLTextActivity activity;
    /**
     * Compared with equals, so it must be exactly "textures" or "gradient".
     */
    String type;
    TextureItemClickListener(MPLTextActivity activity, String tp) {
        type =tp;
        this.activity=activity;
    }
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (type.equals("textures")){
                activity.textureType = type;
                final String bname = parent.getItemAtPosition(position).toString();
                // For example, item "t1.png" loads "textures/t1.png", the same string stored in
                // texturePath.
                Bitmap bitmap = MPLTextActivity.loadBitmapFromAssets(activity.getApplicationContext(), "textures/" + bname);
                activity.texturePath = "textures/" + bname ;
                activity.backgroundColor = Color.TRANSPARENT;
                // Textures repeat in both directions, so a small tile covers text of any size.
                BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                // The text field is switched to a software layer before the shader is attached to
                // its paint; both branches do this in the same order.
                activity.textField.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                activity.textField.getPaint().setShader(shader);
            }
            else if (type.equals("gradient")){
                activity.textureType = type;
                final String bname = parent.getItemAtPosition(position).toString();
                Bitmap bitmap = MPLTextActivity.loadBitmapFromAssets(activity.getApplicationContext(), "gradient/" + bname);
                activity.texturePath = "gradient/" + bname ;
                activity.backgroundColor = Color.TRANSPARENT;
                // Gradients repeat horizontally but clamp vertically: past the image's bottom edge
                // its last row of pixels is stretched, so text taller than the image keeps the
                // final color instead of the gradient starting over.
                BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
                activity.textField.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                activity.textField.getPaint().setShader(shader);
            }
    }
}
