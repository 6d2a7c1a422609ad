// Stand-in for the Pixelmon mod's weather kinds.
package com.pixelmongenerations.api.world;

public enum WeatherType {
    CLEAR, RAIN, STORM
}
