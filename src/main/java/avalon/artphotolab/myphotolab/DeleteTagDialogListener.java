package avalon.artphotolab.myphotolab;

import android.content.DialogInterface;
import android.view.View;

class DeleteTagDialogListener implements DialogInterface.OnClickListener{

	final DeleteTagClickListener parent;
	private final View tagView;
	
	DeleteTagDialogListener(DeleteTagClickListener parent, View view){
		this.parent = parent;
		tagView = view;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		 // Only the positive button acts; any other button does nothing.
		 switch (which){
         case DialogInterface.BUTTON_POSITIVE:
             	// Removes the view tagView holds at click time, which AddTagClickListener sets
             	// to the newest tag, and resets tagAdded.
             	parent.activity.stickerLayer.removeView( parent.activity.tagView);
                 
                 MPL_MainActivityOther.tagAdded = false;
             break;

         case DialogInterface.BUTTON_NEGATIVE:
             //No button clicked
             break;
         }
	}
	
}
