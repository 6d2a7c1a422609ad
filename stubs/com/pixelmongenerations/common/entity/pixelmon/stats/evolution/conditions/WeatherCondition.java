// Stand-in for the Pixelmon mod's weather evolution condition: the plug-in reads weather by reflection.
package com.pixelmongenerations.common.entity.pixelmon.stats.evolution.conditions;

import com.pixelmongenerations.api.world.WeatherType;

public class WeatherCondition extends EvoCondition {
    private WeatherType weather;

    public WeatherCondition(WeatherType weather) {
        this.weather = weather;
    }
}
