package com.brarilor;

/**
 * Holds one tool tile: a drawable resource id for the icon and a string resource id that both
 * titles the tile and selects its action when it is tapped.
 */
public class ToolsItem {

	ToolsActivity activity;
	int icon;
	int label;

	public ToolsItem(ToolsActivity activity, int icon, int label) {
		this.activity = activity;
		this.icon = icon;
		this.label = label;
	}
}
