package net.minecraftforge.fml.event.lifecycle;

/**
 * Stand-in for Forge's FMLClientSetupEvent, posted once on the mod bus after the registrations.
 */
public class FMLClientSetupEvent {
}
