// Stand-in for Minecraft's world, items and biomes; as on a real server, each is also Sponge's World, ItemType or BiomeType.
package net.minecraft {

  package world {
    class World extends org.spongepowered.api.world.World

    package biome {
      class Biome(id: String, name: String) extends org.spongepowered.api.world.biome.BiomeType {
        def getId: String = id
        def getName: String = name
        def getRegistryName: String = id
      }
    }
  }

  package item {
    import org.spongepowered.api.text.translation.Translation

    class Item(id: String, name: String) extends org.spongepowered.api.item.ItemType {
      def getId: String = id
      def getName: String = id
      /**
       * getTranslation gives back the fixed name passed to the constructor with no lookup, whereas
       * a Sponge translation looks the name up by its key.
       */
      def getTranslation: Translation = new Translation(name)
      def getRegistryName: String = id
    }
  }

  package init {
    import net.minecraft.item.Item
    import net.minecraft.world.biome.Biome

    object Items {
      val AIR = new Item("minecraft:air", "Air")
      val STONE = new Item("minecraft:stone", "Stone")
      val STAINED_GLASS_PANE = new Item("minecraft:stained_glass_pane", "Stained Glass Pane")
      val PAPER = new Item("minecraft:paper", "Paper")
      val BOOK = new Item("minecraft:book", "Book")
      val REDSTONE = new Item("minecraft:redstone", "Redstone")
      val LEATHER = new Item("minecraft:leather", "Leather")
      val STRING = new Item("minecraft:string", "String")
      val FEATHER = new Item("minecraft:feather", "Feather")
      val SLIME_BALL = new Item("minecraft:slime_ball", "Slimeball")
      val all = Seq(AIR, STONE, STAINED_GLASS_PANE, PAPER, BOOK, REDSTONE, LEATHER, STRING, FEATHER, SLIME_BALL)
    }

    object Biomes {
      val FOREST = new Biome("minecraft:forest", "Forest")
      val all = Seq(FOREST)
    }
  }
}
