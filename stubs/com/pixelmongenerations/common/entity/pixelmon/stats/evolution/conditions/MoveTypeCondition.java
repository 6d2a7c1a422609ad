// Stand-in for the Pixelmon mod's move-type evolution condition: the plug-in reads type by reflection.
package com.pixelmongenerations.common.entity.pixelmon.stats.evolution.conditions;

import com.pixelmongenerations.core.enums.EnumType;

public class MoveTypeCondition extends EvoCondition {
    private EnumType type;

    public MoveTypeCondition(EnumType type) {
        this.type = type;
    }
}
