// Stand-in for the face-off toggle button library's ColorChangeType: how colours blend while moving.
package com.nightonke.faceofftogglebutton;

public enum ColorChangeType {
	RGB, HSV
}
