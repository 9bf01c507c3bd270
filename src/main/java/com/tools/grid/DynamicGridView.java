/*
 * In edit mode the view takes every touch itself. Each move onto another cell makes the adapter
 * reorder the dragged item there, so the adapter must be an ItemAdapter. The tracked position
 * follows the item.
 */
package com.tools.grid;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.GridView;

import adapter.ItemAdapter;

/**
 * A grid whose cells can be dragged: after startEditMode, dragging the cell over another moves it
 * there and reports the move; lifting the finger reports the drop.
 */
public class DynamicGridView extends GridView {

	public interface OnDropListener {
		void onActionDrop();
	}

	public interface ItemMoveListener {
		void onDragStarted(int position);

		void onPositionsChanged(int oldPosition, int newPosition);
	}

	OnDropListener dropListener;
	ItemMoveListener dragListener;
	boolean editMode;
	/**
	 * INVALID_POSITION means no cell is being dragged; stopEditMode puts it back.
	 */
	int dragPosition = INVALID_POSITION;

	public DynamicGridView(Context context) {
		super(context);
	}

	public void setOnDropListener(OnDropListener listener) {
		dropListener = listener;
	}

	public void setOnDragListener(ItemMoveListener listener) {
		dragListener = listener;
	}

	/**
	 * position is the starting point for the first reorder, so it has to be the dragged item's
	 * cell.
	 */
	public void startEditMode(int position) {
		editMode = true;
		dragPosition = position;
		if (dragListener != null) {
			dragListener.onDragStarted(position);
		}
	}

	public void stopEditMode() {
		editMode = false;
		dragPosition = INVALID_POSITION;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Outside edit mode, scrolling and clicks work as in a plain GridView.
		if (!editMode) {
			return super.onTouchEvent(event);
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			int position = pointToPosition((int) event.getX(), (int) event.getY());
			// Moving over a gap between cells, or within the same cell, changes nothing.
			if (position != INVALID_POSITION && position != dragPosition) {
				((ItemAdapter) getAdapter()).reorderItems(dragPosition, position);
				if (dragListener != null) {
					dragListener.onPositionsChanged(dragPosition, position);
				}
				// The next move is measured from the new cell: dragging from 2 over 5 reorders 2
				// to 5, then over 6 reorders 5 to 6.
				dragPosition = position;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Edit mode stays on after the drop until stopEditMode is called.
			if (dropListener != null) {
				dropListener.onActionDrop();
			}
			break;
		}
		// Returning true in edit mode keeps the rest of the gesture coming to this view.
		return true;
	}
}
