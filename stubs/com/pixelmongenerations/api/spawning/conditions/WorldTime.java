// Stand-in for the Pixelmon mod's times of day.
package com.pixelmongenerations.api.spawning.conditions;

public enum WorldTime {
    DAWN, MORNING, DAY, MIDDAY, AFTERNOON, DUSK, NIGHT, MIDNIGHT
}
