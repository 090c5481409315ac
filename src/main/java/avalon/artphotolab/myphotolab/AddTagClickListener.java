package avalon.artphotolab.myphotolab;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;


/**
 * Turns the text in textEditor into a draggable tag on stickerLayer, then closes the text editor.
 */
class AddTagClickListener implements View.OnClickListener {

	final MPL_MainActivityOther activity;
	private final LayoutInflater inflater;
	
	AddTagClickListener(MPL_MainActivityOther activity, LayoutInflater inflater){
		this.activity = activity;
		this.inflater = inflater;
	}
	
	@SuppressLint({ "InlinedApi", "NewApi" })
	@Override
	public void onClick(View v) {
		String tagText = activity.textEditor.getText().toString();
		// Empty text adds no tag, but the editor is still closed below.
		if (!tagText.equals("")) {
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			activity.tagView = inflater.inflate(R.layout.mplstarcalliadd_tag_text, null);
			TextView textTag = (TextView) activity.tagView.findViewById(R.id.add_text);
			// tagView and tagDeleteButton are overwritten on every add, so they always refer to
			// the newest tag.
			activity.tagDeleteButton = (ImageButton) activity.tagView.findViewById(R.id.btn_del);
			textTag.setText(tagText);
			// The text and its delete button carry the current tagNumber as their tag. tagNumber
			// then goes up, so each tag gets its own number.
			textTag.setTag(activity.tagNumber);
			activity.tagDeleteButton.setTag(activity.tagNumber);
			
			activity.tagView.setOnTouchListener(new TagDragListener(activity));
			activity.tagDeleteButton.setOnClickListener(new DeleteTagClickListener(activity));
			activity.stickerLayer.addView(activity.tagView, param);
			MPL_MainActivityOther.tagAdded = true;
			activity.tagNumber++;
		} 
		// Runs whether or not a tag was added.
		activity.textEditor.clearFocus();
		activity.inputMethodManager = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
		activity.inputMethodManager.hideSoftInputFromWindow(activity.textEditor.getWindowToken(), 0);
		activity.textEditor.setText("");
		activity.tagLayout.setVisibility(View.GONE);
	}
	
}
