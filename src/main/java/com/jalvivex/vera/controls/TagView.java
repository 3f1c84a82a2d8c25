package com.jalvivex.vera.controls;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Tags sit in horizontal rows stacked vertically; new tags always go into currentRow.
 */
@SuppressWarnings("serial")
public class TagView extends LinearLayout implements TagChangeListener {

	private LinearLayout currentRow;

	protected TagView(Context context) {
		super(context);
	}

	/**
	 * Also makes the new row current; the caller still has to add it to this view.
	 */
	private LinearLayout createRow(){
		LinearLayout ll = new LinearLayout(getContext());
		ll.setOrientation(HORIZONTAL);
		ll.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		this.currentRow=ll;
		return ll;
	}
	
	private Tag createTag(String text){
		Tag t=new Tag(getContext());
		// Tag height is fixed at 50 px and the width wraps the text.
		t.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 50));
		t.setTagChangeListener(this);
		t.setTextColor(Color.WHITE);
		
		if(text!=null){
			t.setText(text);
		}
		
		return t;
	}
	
	/**
	 * True when a tag other than checkAgainstTag, in any row, has exactly the same text
	 * (case-sensitive).
	 */
	protected boolean hasDuplicateText(Tag checkAgainstTag, String text){
		int rowCount = getChildCount();
		
		//iterate through all the rows
		for(int i=0;i<rowCount;i++){
			LinearLayout row = (LinearLayout)getChildAt(i);
					
			int tagCount = row.getChildCount();
			for(int t=0;t<=tagCount;t++){
				Tag tag = (Tag)row.getChildAt(t);
				
				if(tag==null || tag==checkAgainstTag){
					continue;
				}
				
				String formattedText= tag.getText();
				if(formattedText.equals(text)){
					return true;
				}
			}
		}
		
		return false;
	}	
	
	/**
	 * Matches by identity and returns -1 when v is not a child of ll.
	 */
	private int indexOfChild(LinearLayout ll,View v){
		int indexOf=-1;
		
		int childCount = ll.getChildCount();
		for(int i=0; i <childCount; i++){
			View view = ll.getChildAt(i);
			
			if(view==v){
				return i;
			}
		}
		
		return indexOf;
	}
	
	
	/**
	 * Full once the summed child widths exceed the view width minus 100 px; widths are 0 before
	 * layout, so a new row never reports full then.
	 */
	private boolean isRowFull(){
		boolean isRowFull=false;
		
		int len=0;
		int childCount = this.currentRow.getChildCount();
		int screenWidth=getWidth()-100;
		
		for(int i=0;i<childCount;i++){
			View child=currentRow.getChildAt(i);			
			len+= child.getWidth();
		}
		
		if(len>screenWidth){
			isRowFull=true;	
		}
		
		return isRowFull;
	}

	private void addEmptyTag(){
		Tag tag = createTag("");
		tag.setEditable(true);
		
		currentRow.addView(tag);

	}
	
	/**
	 * Rebuilds from scratch with one tag per comma-separated piece, all in the first row; null
	 * gives one editable empty tag. "a,b" gives two tags.
	 */
	public void setTags(String tags) {
		removeAllViews();
		addView(createRow());
		
		if(tags==null){
			addEmptyTag();
		}else{
			String[] arrayOfTags = tags.split(",");
			
			for(int i=0;i<arrayOfTags.length;i++){
				String tagText = arrayOfTags[i];
				Tag tag = createTag(tagText);
				
				currentRow.addView(tag);
				
			}
		}
	} 
	
	/**
	 * Tag texts joined by commas, e.g. tags a and b build "a,b," and the trim gives "a,b". A
	 * single empty tag, or no rows at all, gives null.
	 */
	public String getTags(){
		
		String r=null;
		
		int rows = this.getChildCount();
		for(int i=0;i<rows;i++){			
			LinearLayout ll = (LinearLayout)this.getChildAt(i);
			int columns=ll.getChildCount();
			
			for(int j=0;j<columns;j++){
				if(r==null){
					r="";
				}
				
				Tag tag = (Tag)ll.getChildAt(j);
				String text = tag.getText();
				
				if(i==(rows-1) && j==(columns-1)){
					if(!text.equals("") && !text.equals("")){
						r+=text;
					}else{
						if(rows==1 && columns==1){
							if(text.equals("") || text.equals("")){
								r=null;
								return r;
							}
						}						
					}					
				}else{
					r+=text;
				}
				
				if(!text.equals("") || i!=(rows-1) || j!=(columns-1)){
					r+=",";
				}
			}
		}
		
		if(r!=null && r.endsWith(",")){
			r=r.substring(0, r.length()-1);
		}
		
		return r;		
	}

	@Override
	public void onTagCommitted(Tag tag) {
		// The last character is removed, so the text must hold at least one character.
		String text=tag.getText();
		text=text.substring(0, text.length()-1);
		
		tag.setEditText(text);
		
		if(hasDuplicateText(tag, tag.getText())){
			//reset the text to nothing
			text="";
			tag.setEditText(text);
		}else{
			Tag newTag=null;
			// The tag is looked up in its own row.
			LinearLayout tagRow=(LinearLayout)tag.getParent();
			int indexOfTag=indexOfChild(tagRow,tag);
			
			//must be the last child		
			if(tagRow==currentRow && indexOfTag==(currentRow.getChildCount()-1)){
				newTag=createTag(null);				
				
				// A full row is replaced by a new current row first, so the new tag goes into the
				// new row.
				if(isRowFull()){
					addView(createRow());
				}
				
				currentRow.addView(newTag);
			}else{
				// If the tag is not the last one in its row, focus moves to the tag already after it;
				// otherwise it moves to the first tag of the following row.
				if(indexOfTag<(tagRow.getChildCount()-1)){
					newTag=(Tag)tagRow.getChildAt(indexOfTag+1);
				}else{
					newTag=(Tag)((LinearLayout)getChildAt(indexOfChild(this,tagRow)+1)).getChildAt(0);
				}
			}		
			
			newTag.requestEditFocus();
		}
	}

	/**
	 * Only an empty tag is removed; focus goes to the previous tag, or to the last tag of the
	 * previous row when the tag was first in its row.
	 */
	@Override
	public void onTagBackspace(Tag tag) {
		if(tag.getText().equals("")){
			LinearLayout tagRow=(LinearLayout)tag.getParent();
			int indexOfTag=indexOfChild(tagRow,tag);
			
			if(indexOfTag>0){
				Tag newTag = (Tag)tagRow.getChildAt(indexOfTag-1);
				
				//remove the tag
				tagRow.removeView(tag);
				
				newTag.requestEditFocus();
			}else{
				//need to change rows and continue to last tag on prev view
				int indexOfRow=indexOfChild(this,tagRow);
				
				if(indexOfRow>0){
					//see if empty
					if(tagRow.getChildCount()==1){
						// The row leaves the view here, but tagRow still refers to it for
						// removing the tag below.
						removeView(tagRow);
					}
					tagRow.removeView(tag);
					
					LinearLayout prevRow = (LinearLayout)this.getChildAt(indexOfRow-1);
					if(tagRow==currentRow && tagRow.getChildCount()==0){
						currentRow = prevRow;
					}
					
					// Focus goes to the last tag of the previous row.
					Tag e = (Tag)prevRow.getChildAt(prevRow.getChildCount()-1);
					
					//move cursor to last tag in row
					e.requestEditFocus();
				}				
			}
		}									
	}
}
