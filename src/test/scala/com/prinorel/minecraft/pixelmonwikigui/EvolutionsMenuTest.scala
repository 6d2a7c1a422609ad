/*
 * Opens a species' wiki page and clicks the evolutions button in slot 34. It checks each listed
 * evolution with its condition lines, and checks that clicking an evolution opens the evolved
 * form's page.
 */
package com.prinorel.minecraft.pixelmonwikigui

import org.junit.Assert._
import org.junit.Test
import standin.StandInServer

class EvolutionsMenuTest {
  private val server = new StandInServer(classOf[PixelmonWikiGui].getName)

  @Test def evolutionsButtonListsTheEvolutionsAndOpensTheEvolvedForm(): Unit = {
    server.handle("/pwiki karrablast")
    val evolutions = server.handle("click 34")
    assertTrue(evolutions, evolutions.contains("12: [589] Escavalier\n    Evolves when traded with Shelmet\n    Evolves if male\n    Attack > Defence\n"))
    assertTrue(server.handle("click 12").contains("19: [589] Escavalier\n"))
    server.handle("/pwiki accelgor")
    // Accelgor has no evolutions, so its evolutions page shows only the title and its own entry in
    // slot 19.
    assertEquals("Pixelmon Wiki\n19: [617] Accelgor\n", server.handle("click 34"))
  }

  @Test def aBiomeConditionNamesTheBiome(): Unit = {
    server.handle("/pwiki eevee")
    val evolutions = server.handle("click 34")
    assertTrue(evolutions, evolutions.contains("15: [470] Leafeon\n    Evolves at level 1\n    Evolves near Mossy Rock\n    Biomes: Forest\n"))
  }
}
