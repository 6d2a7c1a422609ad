// Stand-in for the Pixelmon mod's species data: a small set of species with their types, base stats, evolutions and drops.
package com.pixelmongenerations.core.database

import com.pixelmongenerations.common.entity.npcs.registry.{DropItemRegistry, PokemonDropInformation}
import com.pixelmongenerations.common.entity.pixelmon.stats.{BaseStats, Gender, StatsType}
import com.pixelmongenerations.common.entity.pixelmon.stats.evolution.Evolution
import com.pixelmongenerations.common.entity.pixelmon.stats.evolution.conditions._
import com.pixelmongenerations.common.entity.pixelmon.stats.evolution.conditions.TimeCondition.EnumTime
import com.pixelmongenerations.common.entity.pixelmon.stats.evolution.types.{InteractEvolution, LevelingEvolution, TradeEvolution}
import com.pixelmongenerations.common.item.PixelmonItems
import com.pixelmongenerations.common.pokedex.{Pokedex, PokedexEntry}
import com.pixelmongenerations.api.world.WeatherType
import com.pixelmongenerations.core.enums.{EnumEvolutionRock, EnumSpecies, EnumType}
import com.pixelmongenerations.core.enums.EnumSpecies._
import com.pixelmongenerations.core.enums.EnumType._
import net.minecraft.init.{Biomes, Items}
import net.minecraft.item.Item
import org.spongepowered.api.item.inventory.ItemStack

import java.util.Arrays.asList

object SpeciesData {
  private def species(s: EnumSpecies, types: Seq[EnumType], stats: Seq[Int], evolutions: Evolution*) = {
    val statMap = new java.util.EnumMap[StatsType, Integer](classOf[StatsType])
    StatsType.values.zip(stats).foreach { case (stat, value) => statMap.put(stat, value) }
    s -> new BaseStats(s.getNationalPokedexInteger, asList(types: _*), statMap, evolutions.toArray)
  }

  val baseStats: Map[EnumSpecies, BaseStats] = Map(
    species(Pikachu, Seq(Electric), Seq(35, 55, 40, 50, 50, 90),
      new InteractEvolution(Raichu, PixelmonItems.THUNDER_STONE, new MoveCondition(85))),
    species(Raichu, Seq(Electric), Seq(60, 90, 55, 90, 80, 110)),
    species(Eevee, Seq(Normal), Seq(55, 55, 50, 45, 65, 55),
      new InteractEvolution(Vaporeon, PixelmonItems.WATER_STONE, new WeatherCondition(WeatherType.RAIN)),
      new LevelingEvolution(Espeon, 0, new FriendshipCondition, new TimeCondition(EnumTime.Day)),
      new LevelingEvolution(Umbreon, 0, new FriendshipCondition, new TimeCondition(EnumTime.Night)),
      new LevelingEvolution(Leafeon, 0, new EvoRockCondition(EnumEvolutionRock.MossyRock), new BiomeCondition(asList(Biomes.FOREST))),
      new LevelingEvolution(Glaceon, 0, new EvoRockCondition(EnumEvolutionRock.IcyRock), new HighAltitudeCondition(64)),
      new LevelingEvolution(Sylveon, 0, new FriendshipCondition, new MoveTypeCondition(Fairy))),
    species(Vaporeon, Seq(Water), Seq(130, 65, 60, 110, 95, 65)),
    species(Espeon, Seq(Psychic), Seq(65, 65, 60, 130, 95, 110)),
    species(Umbreon, Seq(Dark), Seq(95, 65, 110, 60, 130, 65)),
    species(Leafeon, Seq(Grass), Seq(65, 110, 130, 60, 65, 95)),
    species(Glaceon, Seq(Ice), Seq(65, 60, 110, 130, 95, 65)),
    species(Sylveon, Seq(Fairy), Seq(95, 65, 65, 110, 130, 60)),
    species(Karrablast, Seq(Bug), Seq(50, 75, 45, 40, 45, 60),
      new TradeEvolution(Escavalier, Shelmet, new GenderCondition(asList(Gender.Male)),
        new StatRatioCondition(StatsType.Attack, StatsType.Defence))),
    species(Escavalier, Seq(Bug, Steel), Seq(70, 135, 105, 60, 105, 20)),
    species(Shelmet, Seq(Bug), Seq(50, 40, 85, 40, 65, 25),
      new TradeEvolution(Accelgor, null, new PartyCondition(asList(Karrablast)), new HeldItemCondition(Items.SLIME_BALL),
        new ChanceCondition(0.25f))),
    species(Accelgor, Seq(Bug), Seq(80, 70, 40, 100, 60, 145)))

  private def drop(item: Item) = if (item == null) null else ItemStack.builder().itemType(item).build()

  private def drops(s: EnumSpecies, main: Item, mainRange: (Int, Int), rare: Item = null, rareRange: (Int, Int) = (0, 0),
                    opt1: Item = null, opt1Range: (Int, Int) = (0, 0), opt2: Item = null, opt2Range: (Int, Int) = (0, 0)): Unit =
    DropItemRegistry.addDrops(s, new PokemonDropInformation(drop(main), mainRange._1, mainRange._2, drop(rare), rareRange._1,
      rareRange._2, drop(opt1), opt1Range._1, opt1Range._2, drop(opt2), opt2Range._1, opt2Range._2))

  /** Fills the Pokedex and the drop registry. */
  def load(): Unit = {
    // Only the thirteen species in baseStats enter the Pokedex, and only four of them get drops.
    // Any other EnumSpecies therefore has no Pokedex entry and no drops here, unlike Pixelmon,
    // which loads all of its species.
    baseStats.keys.foreach(s => Pokedex.fullPokedex.put(s.getNationalPokedexInteger, new PokedexEntry(s.getNationalPokedexInteger, s.name)))
    drops(Pikachu, Items.REDSTONE, (0, 2), PixelmonItems.THUNDER_STONE, (0, 1))
    drops(Raichu, PixelmonItems.THUNDER_STONE, (0, 1), opt1 = Items.REDSTONE, opt1Range = (1, 3))
    drops(Eevee, Items.LEATHER, (0, 2), opt1 = Items.STRING, opt1Range = (0, 1), opt2 = Items.FEATHER, opt2Range = (0, 1))
    drops(Shelmet, Items.SLIME_BALL, (0, 1))
  }
}
