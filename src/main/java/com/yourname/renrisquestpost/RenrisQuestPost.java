/*
 * Registers the mod's content and network messages: four deferred registers hold the transceiver
 * item, the quest post block with its block item and block entity type, and the transceiver menu
 * type, and the constructor binds each register to the mod event bus. The suppliers resolve only
 * after the bus has fired registration, so their get() calls belong in code that runs later, such
 * as the lambdas here. The constructor also listens for payload registration, where four
 * client-to-server quest packets and one server-to-client sync packet are bound to their codecs
 * and handlers.
 */
package com.yourname.renrisquestpost;

import java.util.function.Supplier;

import com.yourname.renrisquestpost.block.RenrisQuestPostBlock;
import com.yourname.renrisquestpost.blockentity.RenrisQuestPostBlockEntity;
import com.yourname.renrisquestpost.gui.TransceiverMenu;
import com.yourname.renrisquestpost.item.TransceiverItem;
import com.yourname.renrisquestpost.network.packet.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod("renrisquestpost")
public class RenrisQuestPost {

    static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, "renrisquestpost");
    static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(BuiltInRegistries.BLOCK, "renrisquestpost");
    static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "renrisquestpost");
    static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(BuiltInRegistries.MENU, "renrisquestpost");

    public static final Supplier<TransceiverItem> TRANSCEIVER = ITEMS.register("transceiver", () -> new TransceiverItem(new Item.Properties()));
    public static final Supplier<RenrisQuestPostBlock> RENRIS_QUEST_POST = BLOCKS.register("renris_quest_post", () -> new RenrisQuestPostBlock(Block.Properties.of()));
    /**
     * Uses the same id as the block, which is allowed because items and blocks are separate
     * registries; the block is looked up only when this item is built.
     */
    public static final Supplier<BlockItem> RENRIS_QUEST_POST_ITEM =
            ITEMS.register("renris_quest_post", () -> new BlockItem(RENRIS_QUEST_POST.get(), new Item.Properties()));
    /**
     * The block entity type accepts only the quest post block; build(null) means no data fixer.
     */
    public static final Supplier<BlockEntityType<RenrisQuestPostBlockEntity>> RENRIS_QUEST_POST_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "renris_quest_post", () -> BlockEntityType.Builder.of(RenrisQuestPostBlockEntity::new, RENRIS_QUEST_POST.get()).build(null));
    // Reads what TransceiverItem writes: the position, then the slot.
    public static final Supplier<MenuType<TransceiverMenu>> TRANSCEIVER_MENU = MENUS.register("transceiver",
            () -> IMenuTypeExtension.create((id, inv, buf) -> new TransceiverMenu(id, inv, buf.readBlockPos(), buf.readInt())));

    public RenrisQuestPost(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
        MENUS.register(modBus);
        modBus.addListener(this::registerPayloads);
    }

    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Version "1" is the channel version that NeoForge compares between client and server.
        event.registrar("1")
                .playToServer(TransceiverQuestPacket.TYPE, TransceiverQuestPacket.STREAM_CODEC, TransceiverQuestPacket::handle)
                .playToServer(SubmitRenrisQuestPostPacket.TYPE, SubmitRenrisQuestPostPacket.STREAM_CODEC, SubmitRenrisQuestPostPacket::handle)
                .playToServer(TransceiverDeliverPacket.TYPE, TransceiverDeliverPacket.STREAM_CODEC, TransceiverDeliverPacket::handle)
                .playToServer(TransceiverCancelPacket.TYPE, TransceiverCancelPacket.STREAM_CODEC, TransceiverCancelPacket::handle)
                .playToClient(TransceiverSyncPacket.TYPE, TransceiverSyncPacket.STREAM_CODEC, TransceiverSyncPacket::handle);
    }
}
