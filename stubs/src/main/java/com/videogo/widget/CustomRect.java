// Stand-in for the Ezviz open SDK's com.videogo.widget.CustomRect: a rectangle of the play view
// handed between the touch listener and EZPlayer.setDisplayRegion.
package com.videogo.widget;

public class CustomRect {
}
