package com.prinorel.minecraft.pixelmonwikigui

import com.pixelmongenerations.core.enums.EnumSpecies
import net.minecraft.init.Items
import net.minecraft.item.Item
import org.junit.Assert._
import org.junit.Test
import org.spongepowered.api.item.inventory.ItemStack
import standin.StandInServer

class DropInfoCmdTest {
  private val server = new StandInServer(classOf[PixelmonWikiGui].getName)

  @Test def dropinfoListsEverySpeciesThatDropsTheItem(): Unit = {
    assertEquals("Pikachu: Main drop, 0-2\nRaichu: Opt drop, 1-3\n", server.handle("/dropinfo redstone"))
    // The console prefix sends the command as the console, and the namespaced id resolves the same
    // way as the bare one.
    assertEquals("Shelmet: Main drop, 0-1\n", server.handle("console /dropinfo minecraft:slime_ball"))
  }

  @Test def dropinfoAnswersAnItemNobodyDropsAndAnUnknownItem(): Unit = {
    assertEquals("No pokemon drops Stone\n", server.handle("/dropinfo minecraft:stone"))
    // nosuchitem matches no catalog entry, so the argument fails to parse and the command spec
    // replies before the executor runs.
    assertEquals("Invalid arguments: nosuchitem\n", server.handle("/dropinfo nosuchitem"))
  }

  private def stack(item: Item) = ItemStack.builder().itemType(item).build()
  /**
   * Redstone fills both the main slot (0 to 2) and the second optional slot (3 to 4), and the rare
   * slot is empty, so the tests can show which slot a lookup picks.
   */
  private val info = new PWDropInfo(stack(Items.REDSTONE), 0, 2, null, 0, 0, stack(Items.FEATHER), 1, 1, stack(Items.REDSTONE), 3, 4)

  @Test def theFirstMatchingSlotWins(): Unit = {
    assertEquals((0, 2), info.quantity(stack(Items.REDSTONE)))
    assertEquals((0, 2), info.quantity(Items.REDSTONE))
    assertEquals(DropType.Main, info.dropType(stack(Items.REDSTONE)))
    assertEquals(DropType.Main, info.dropType(Items.REDSTONE))
  }

  @Test def bothOptionalSlotsReportOpt(): Unit = {
    val opt2 = new PWDropInfo(null, 0, 0, null, 0, 0, null, 0, 0, stack(Items.STRING), 1, 2)
    assertEquals(DropType.Opt, info.dropType(stack(Items.FEATHER)))
    assertEquals(DropType.Opt, opt2.dropType(stack(Items.STRING)))
    assertEquals(DropType.Opt, opt2.dropType(Items.STRING))
    assertEquals((1, 2), opt2.quantity(Items.STRING))
  }

  @Test def noMatchGivesNoRangeAndNoType(): Unit = {
    assertEquals((0, 0), info.quantity(stack(Items.STONE)))
    assertEquals((0, 0), info.quantity(Items.STONE))
    assertNull(info.dropType(stack(Items.STONE)))
    assertNull(info.dropType(Items.STONE))
  }

  @Test def getDropInfoGivesNullForASpeciesWithoutDrops(): Unit = assertNull(Util.getDropInfo(EnumSpecies.Vaporeon))
}
