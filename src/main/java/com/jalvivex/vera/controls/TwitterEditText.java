/*
 * Guards marker text inside an edit field, using a list of TextRange entries that record where
 * each occurrence of Constants.VO_MARKER sits. setContentVOList stores the list, aligns its
 * offsets with the current text and installs an input filter. The filter refuses any edit that
 * reaches strictly inside a recorded range. For accepted edits it recomputes every range's offsets
 * from the text the edit will produce, so the offsets follow insertions and deletions made before
 * the markers.
 */
package com.jalvivex.vera.controls;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import com.jalvivex.lib.common.Constants;
import com.jalvivex.lib.model.TextRange;

import java.util.ArrayList;

public class TwitterEditText extends EditText {

    private final InputFilter twitterFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // An edit touching a marker is refused: the old text is put back, the cursor is moved
            // to the edit's end, and the empty return discards the typed characters.
            if (hasVOsInRange(dstart, dend)) {
            	
                setText(dest);
                setSelection(dend);
                updateVOOffsets(dest.toString());
                return "";
            } else {
            	
            	// Recompute the VO offsets for the text as it will be after the edit
                String destStr = dest.toString();
                String beginDest = destStr.substring(0, dstart);
                String endDest = destStr.substring(dend);
                String newStr = beginDest + source.subSequence(start, end).toString() + endDest;
                
                updateVOOffsets(newStr);
                
                return source.subSequence(start, end);
            }
        }
    };

    private ArrayList<TextRange> contentVOList;

    public TwitterEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    
    /**
     * Find the VOs in range of supplied start and end positions
     * @return ArrayList of TextRanges in range or null if not found
     */
    public ArrayList<TextRange> findVOsInRange(int start, int end) {

        boolean voInRange = false;

        ArrayList<TextRange> foundVOList = new ArrayList<TextRange>();

        
        // An end of 0 or a missing list yields no matches, so the method returns null rather than
        // an empty list.
        if ((end != 0) && (this.contentVOList != null)) {
	        for (int i = 0; i < this.contentVOList.size(); i++) {
	        	voInRange = false;
	            TextRange tvo = this.contentVOList.get(i);
	
	            // Each position from start to end inclusive is tested, and only positions strictly
	            // between a range's start and end count, so edits at a boundary are allowed. For a
	            // range 5 to 8, positions 6 and 7 hit it, while an edit spanning 8 to 10 does not.
	            // Ranges with a null value are skipped.
	            for (int j = start; j <= end; j++ ) {
	            	if ((tvo.getValue() != null) && ((j > tvo.getStart()) && (j < tvo.getEnd()))) {
	            		voInRange = true;
	            		break;
	            	}
	            }
	            
	            if (voInRange) {
	                foundVOList.add(tvo);
	            }
	        }
        }

        if (foundVOList.size() == 0) 
        	return null;
        else 
        	return foundVOList;
    }

    public boolean hasVOsInRange(int start, int end) {
        boolean result = false;

        if (findVOsInRange(start, end) != null) {
            result = true;
        }

        return result;
    }

    public void updateVOOffsets(String destStr) {
        int sindex = 0;
        int index = 0;
        int voIndexIndex = 0;

        // Markers are matched to list entries by order: the n-th occurrence in the text sets the
        // start and end of the n-th entry. The search resumes just past each marker, so
        // occurrences never overlap.
        while (destStr.indexOf(Constants.VO_MARKER, sindex) > -1) {

            if (this.contentVOList != null) {
                index = destStr.indexOf(Constants.VO_MARKER, sindex);
                sindex = index + Constants.VO_MARKER.length();

                TextRange tvo = this.contentVOList.get(voIndexIndex);
                tvo.setStart(index);
                tvo.setEnd(sindex);
                ++voIndexIndex;
            } else {
                break;
            }
        }
    }

    public ArrayList<TextRange> getContentVOList() {
        return this.contentVOList;
    }

    public void setAddressSelected(boolean clearAddress) {
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
    	super.onSelectionChanged(selStart, selEnd);

    }
	
	public void setContentVOList(ArrayList<TextRange> contentVOList) {
		this.contentVOList = contentVOList;
		// setFilters replaces any earlier filters with this single one. Offsets are aligned with
		// the current text first, so the filter's first range test uses correct positions.
		InputFilter[] filters = new InputFilter[] {twitterFilter};

	    updateVOOffsets(getText().toString());
    	setFilters(filters);		
	}	
}
