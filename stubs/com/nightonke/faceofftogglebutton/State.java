// Stand-in for the face-off toggle button library's State: which side the switch is on.
package com.nightonke.faceofftogglebutton;

public enum State {
	LEFT, RIGHT
}
