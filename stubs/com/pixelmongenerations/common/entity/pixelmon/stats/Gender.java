// Stand-in for the Pixelmon mod's genders.
package com.pixelmongenerations.common.entity.pixelmon.stats;

public enum Gender {
    Male, Female, None
}
