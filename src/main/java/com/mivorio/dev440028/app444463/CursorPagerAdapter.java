/*
 * Pages fragments from a Cursor with one page per row, and a subclass builds each fragment from
 * the row the cursor has been moved to. Each instantiated fragment is mapped to its row's _id, so
 * getItemPosition can look up its new position in positionsById, which the subclass fills with
 * id-to-position pairs. A null cursor gives an empty adapter.
 */
package com.mivorio.dev440028.app444463;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.HashMap;

public abstract class CursorPagerAdapter extends FragmentPagerAdapter {
	public CursorPagerAdapter(Context context, FragmentManager fm, Cursor c) {
		super(fm);
		boolean cursorPresent = c != null;
		cursor = c;
		cursorValid = cursorPresent;
		this.context = context;
		// getColumnIndexOrThrow throws IllegalArgumentException if the cursor has no _id column;
		// -1 marks the case with no cursor.
		idColumn = cursorPresent ? c.getColumnIndexOrThrow("_id") : -1;
	}
	
    protected Cursor cursor;
    protected boolean cursorValid;
    protected Context context;
    protected int idColumn;
    /**
     * Maps each live fragment object to its row's _id; entries are added in instantiateItem and
     * removed in destroyItem.
     */
    protected HashMap fragmentIds = new HashMap();
	protected SparseIntArray positionsById; // managed by derived class
    
    public abstract Fragment createFragment(Cursor cursor); 

	@Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    	fragmentIds.remove(object);
    	super.destroyItem(container, position, object);
    }
    
    @Override
	public int getCount() {
		return cursorValid ? cursor.getCount() : 0;
	}
	
	@Override
    public Fragment getItem(int position) {
		final Fragment f;
        if (cursorValid) {
        	cursor.moveToPosition(position);
        	f = createFragment(cursor);
        } else {
        	f = null;
        }
        return f;
    }
	
    @Override
    public long getItemId(int position) {
        // Uses the row's _id as the stable item id when the cursor can reach the position, and
        // otherwise falls back to the superclass's id.
        if (cursorValid && cursor.moveToPosition(position)) {
            return cursor.getInt(idColumn);
        }
        return super.getItemId(position);
    }
    
    @Override
    public int getItemPosition(Object object) {
    	// get id of associated fragment
    	Integer id = (Integer) fragmentIds.get(object);
    	
    	// get positions array and check requests
    	SparseIntArray positionsArray = positionsById;
    	if (id == null || positionsArray == null) {
    		return POSITION_NONE; // -2
    	}
    	
    	// return new position or NONE, if there is no such id anymore
    	return positionsArray.get(id, POSITION_NONE); // -2
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Unlike getItem, which returns null, this throws before any fragment is created when
        // there is no cursor or the position is out of range.
        if (!cursorValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        
        int id = cursor.getInt(idColumn);
        
        // getItem moves the cursor to the same position again, so the id read above still matches
        // this page.
        Object obj = super.instantiateItem(container, position);
        
        // map object with id
        fragmentIds.put(obj, id);
        
        return obj;
    }

}
