// Stand-in for the Pixelmon mod's time-of-day evolution condition.
package com.pixelmongenerations.common.entity.pixelmon.stats.evolution.conditions;

public class TimeCondition extends EvoCondition {
    public enum EnumTime {
        Dawn, Day, Dusk, Night
    }

    public EnumTime time;

    public TimeCondition(EnumTime time) {
        this.time = time;
    }
}
