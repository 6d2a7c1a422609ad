/*
 * Checks that /pwiki opens the same page for a national number and for a name in any letter case.
 * It also checks that an unknown number and a console sender each get a single refusal line
 * instead.
 */
package com.prinorel.minecraft.pixelmonwikigui

import org.junit.Assert._
import org.junit.Test
import standin.StandInServer

class WikiCmdTest {
  private val server = new StandInServer(classOf[PixelmonWikiGui].getName)

  @Test def pwikiOpensThePageByNumberAndByName(): Unit = {
    val page = server.handle("/pwiki 25")
    for (line <- Seq("Pixelmon Wiki\n", "12: Electric\n", "13: HP: 35\n", "19: [025] Pikachu\n", "24: Thunder Stone\n    Rare drop: 0-1\n", "34: Evolutions\n"))
      assertTrue(page, page.contains(line))
    assertEquals(page, server.handle("/pwiki pIkAcHu"))
  }

  @Test def pwikiAnswersAnUnknownIdAndTheConsole(): Unit = {
    assertEquals("There is no pokemon with such id\n", server.handle("/pwiki 9999"))
    assertEquals("This command needs player context to execute\n", server.handle("console /pwiki 25"))
  }
}
