/*
 * Looks up six methods on Minecraft, Options, KeyMapping, OptionInstance and Mth by fixed names
 * once, when the class loads, and offers static wrappers that call them through reflection. Each
 * wrapper catches any exception, logs it, and returns a neutral result: null, false or no change.
 * The exception is clamp, which computes the result itself instead. If a lookup fails, that field
 * and every field after it stay null, so calls to them throw and reach the same fallback.
 */
package net.quabedex.zoom.util;

import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraft.util.Mth;

/**
 * Helper class to access obfuscated Minecraft code.
 * Uses SRG names with reflection.
 */
public class ObfuscationHelper {
    /**
     * Uses java.util.logging rather than the game's logger, so these messages go through the JDK
     * logging setup.
     */
    private static final Logger LOGGER = Logger.getLogger(ObfuscationHelper.class.getName());
    
    // Minecraft MCP/SRG method names
    private static Method minecraftGetInstance;
    /**
     * These fields are written only in the static block below and read by the wrappers; null means
     * the lookup did not complete.
     */
    private static Method optionsMouseSensitivity;
    private static Method keyMappingIsDown;
    private static Method optionInstanceSet;
    private static Method optionInstanceGet;
    private static Method mthClamp;
    
    static {
        // Lookups run in field order inside one try, so the first failure skips all the remaining
        // assignments.
        try {
            // Get methods with SRG names
            minecraftGetInstance = Minecraft.class.getDeclaredMethod("m_91087_");
            // setAccessible lets a later invoke succeed even if the method is not public.
            minecraftGetInstance.setAccessible(true);
            
            optionsMouseSensitivity = Options.class.getDeclaredMethod("m_231964_");
            optionsMouseSensitivity.setAccessible(true);
            
            keyMappingIsDown = KeyMapping.class.getDeclaredMethod("m_90857_");
            keyMappingIsDown.setAccessible(true);
            
            // The parameter type is given as Object.class, so the lookup only matches a method
            // whose declared parameter erases to Object.
            optionInstanceSet = OptionInstance.class.getDeclaredMethod("m_231514_", Object.class);
            optionInstanceSet.setAccessible(true);
            
            optionInstanceGet = OptionInstance.class.getDeclaredMethod("m_231551_");
            optionInstanceGet.setAccessible(true);
            
            // Primitive double.class parameters select the double overload, not any int or float
            // variant with the same name.
            mthClamp = Mth.class.getDeclaredMethod("m_14008_", double.class, double.class, double.class);
            mthClamp.setAccessible(true);
        
        } catch (Exception e) {
            // The failure is logged and not rethrown, so class loading still succeeds.
            LOGGER.log(Level.SEVERE, "Failed to initialize ObfuscationHelper", e);
        }
    }
    
    /**
     * Gets the Minecraft instance using reflection
     */
    public static Minecraft getMinecraftInstance() {
        try {
            // The receiver is null because the target is static, and Method.invoke ignores the
            // receiver for static methods.
            return (Minecraft) minecraftGetInstance.invoke(null);
        } catch (Exception e) {
            LOGGER.log(Level.SEVERE, "Failed to get Minecraft instance", e);
            return null;
        }
    }
    
    /**
     * Gets the mouse sensitivity option using reflection
     */
    @SuppressWarnings("unchecked")
    public static OptionInstance<Double> getMouseSensitivity(Options options) {
        try {
            // The invoke result is an unchecked cast, so the element type Double is not verified
            // here.
            return (OptionInstance<Double>) optionsMouseSensitivity.invoke(options);
        } catch (Exception e) {
            LOGGER.log(Level.SEVERE, "Failed to get mouse sensitivity", e);
            return null;
        }
    }
    
    /**
     * Checks if a key mapping is pressed
     */
    public static boolean isKeyDown(KeyMapping keyMapping) {
        // A null mapping counts as not pressed, without any reflective call.
        if (keyMapping == null) return false;
        
        try {
            return (boolean) keyMappingIsDown.invoke(keyMapping);
        } catch (Exception e) {
            LOGGER.log(Level.SEVERE, "Failed to check if key is down", e);
            return false;
        }
    }
    
    /**
     * Sets an OptionInstance value
     */
    public static void setOptionValue(OptionInstance<Double> option, Double value) {
        // A null option or value leaves the option unchanged rather than passing null to the
        // setter.
        if (option == null || value == null) return;
        
        try {
            optionInstanceSet.invoke(option, value);
        } catch (Exception e) {
            LOGGER.log(Level.SEVERE, "Failed to set option value", e);
        }
    }
    
    /**
     * Gets an OptionInstance value
     */
    public static Double getOptionValue(OptionInstance<Double> option) {
        if (option == null) return null;
        
        try {
            // If the stored value is not a Double, the cast throws ClassCastException, which is
            // caught and turned into null.
            return (Double) optionInstanceGet.invoke(option);
        } catch (Exception e) {
            LOGGER.log(Level.SEVERE, "Failed to get option value", e);
            return null;
        }
    }
    
    /**
     * Clamps a value between min and max
     */
    public static double clamp(double value, double min, double max) {
        try {
            // Arguments are boxed for invoke and the boxed result is unboxed by the cast.
            return (double) mthClamp.invoke(null, value, min, max);
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Using fallback clamp implementation", e);
            // Fallback clamps the same way, for example clamp(5, 0, 1) gives min(1, 5) = 1, then
            // max(0, 1) = 1.
            return Math.max(min, Math.min(max, value));
        }
    }
}
