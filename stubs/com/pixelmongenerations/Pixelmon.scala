// Stand-in for the Pixelmon mod, with only the members the plug-in calls; SpeciesData holds its species.
package com.pixelmongenerations {

  package common.pokedex {
    import scala.collection.JavaConverters._

    object Pokedex {
      val fullPokedex = new java.util.HashMap[Integer, PokedexEntry]

      def nameToID(name: String): Int = fullPokedex.values.asScala.find(_.name == name).get.natPokedexNum
    }

    class PokedexEntry(val natPokedexNum: Int, val name: String) {
      def getPokedexDisplayNumber: String = f"$natPokedexNum%03d"
    }
  }

  package common.entity.pixelmon {
    import com.pixelmongenerations.common.entity.pixelmon.stats.BaseStats

    class EntityPixelmon(val baseStats: BaseStats)

    package stats {
      import com.pixelmongenerations.common.entity.pixelmon.stats.evolution.Evolution
      import com.pixelmongenerations.core.enums.EnumType

      class BaseStats(val nationalPokedexNumber: Int, val types: java.util.List[EnumType],
                      val stats: java.util.Map[StatsType, Integer], val evolutions: Array[Evolution])

      package evolution {
        import com.pixelmongenerations.common.entity.pixelmon.stats.evolution.conditions.EvoCondition
        import com.pixelmongenerations.core.config.PixelmonEntityList
        import com.pixelmongenerations.core.enums.EnumSpecies
        import net.minecraft.world.World

        class PokemonSpec(val name: String) {
          def create(world: World): EntityPixelmon = PixelmonEntityList.createEntityByName(name, world)
        }

        abstract class Evolution(species: EnumSpecies, conditionList: Seq[EvoCondition]) {
          val to = new PokemonSpec(species.name)
          val conditions = new java.util.ArrayList[EvoCondition](java.util.Arrays.asList(conditionList: _*))
        }

        package types {
          import net.minecraft.item.Item

          class LevelingEvolution(species: EnumSpecies, val level: Int, conditionList: EvoCondition*) extends Evolution(species, conditionList)
          class InteractEvolution(species: EnumSpecies, val item: Item, conditionList: EvoCondition*) extends Evolution(species, conditionList)
          class TradeEvolution(species: EnumSpecies, val `with`: EnumSpecies, conditionList: EvoCondition*) extends Evolution(species, conditionList)
        }

        package conditions {
          import com.pixelmongenerations.common.entity.pixelmon.stats.{Gender, StatsType}
          import com.pixelmongenerations.core.enums.EnumEvolutionRock
          import net.minecraft.item.Item
          import net.minecraft.world.biome.Biome

          abstract class EvoCondition
          class BiomeCondition(val biomes: java.util.List[Biome]) extends EvoCondition
          class ChanceCondition(val chance: Float) extends EvoCondition
          class EvoRockCondition(val evoRock: EnumEvolutionRock) extends EvoCondition
          class FriendshipCondition extends EvoCondition
          class GenderCondition(val genders: java.util.List[Gender]) extends EvoCondition
          class HeldItemCondition(val item: Item) extends EvoCondition
          class HighAltitudeCondition(val minAltitude: Float) extends EvoCondition
          class MoveCondition(val attackIndex: Int) extends EvoCondition
          class StatRatioCondition(val stat1: StatsType, val stat2: StatsType) extends EvoCondition
          class PartyCondition(val withPokemon: java.util.List[EnumSpecies]) extends EvoCondition
        }
      }
    }
  }

  package common.item {
    import com.pixelmongenerations.common.entity.pixelmon.EntityPixelmon
    import net.minecraft.item.Item
    import org.spongepowered.api.item.inventory.ItemStack

    object ItemPixelmonSprite {
      val SPRITE = new Item("pixelmon:pixelmon_sprite", "Pixelmon Sprite")

      /**
       * getPhoto ignores its argument in this stub and gives the same plain sprite item for every
       * Pokemon, whereas Pixelmon's version makes a stack that shows the Pokemon it is given.
       */
      def getPhoto(pixelmon: EntityPixelmon): ItemStack = ItemStack.builder().itemType(SPRITE).build()
    }

    object PixelmonItems {
      val THUNDER_STONE = new Item("pixelmon:thunder_stone", "Thunder Stone")
      val WATER_STONE = new Item("pixelmon:water_stone", "Water Stone")
      val all = Seq(ItemPixelmonSprite.SPRITE, THUNDER_STONE, WATER_STONE)
    }
  }

  package core.config {
    import com.pixelmongenerations.common.entity.pixelmon.EntityPixelmon
    import com.pixelmongenerations.core.database.SpeciesData
    import net.minecraft.world.World

    object PixelmonEntityList {
      /** null where no species has that name. */
      def createEntityByName(name: String, world: World): EntityPixelmon =
        SpeciesData.baseStats.collectFirst { case (species, stats) if species.name.equalsIgnoreCase(name) => new EntityPixelmon(stats) }.orNull
    }
  }

  package core.database {
    class AttackBase(name: String) {
      def getLocalizedName: String = name
    }

    class Attack(val baseAttack: AttackBase)

    object DatabaseMoves {
      private val moves = Map(85 -> "Thunderbolt", 204 -> "Charm")

      /**
       * Only indices 85 and 204 are known in this stub, and any other index throws
       * NoSuchElementException from the Map lookup, whereas Pixelmon reads every move from its
       * move database.
       */
      def getAttack(index: Int): Attack = new Attack(new AttackBase(moves(index)))
    }
  }
}
