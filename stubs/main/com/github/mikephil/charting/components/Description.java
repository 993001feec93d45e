// Small stand-in for MPAndroidChart, written for this project: only what the app calls.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
