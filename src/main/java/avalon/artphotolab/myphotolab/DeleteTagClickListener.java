/*
 * Asks for confirmation before a tag is deleted: a click opens a Yes/No dialog built with the
 * clicked view.
 */
package avalon.artphotolab.myphotolab;

import android.content.DialogInterface;
import android.view.View;

class DeleteTagClickListener implements View.OnClickListener {

	final MPL_MainActivityOther activity;
	
	DeleteTagClickListener(MPL_MainActivityOther activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// Yes and No share this one listener, which tells them apart by the button code it
		// receives.
		DialogInterface.OnClickListener dialogClickListener = new DeleteTagDialogListener(DeleteTagClickListener.this, view);
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity, 5);
        builder.setMessage("Delete this TAG?").setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();
	}
	
}
