// Stand-in for the engine's scene base the wallpaper's scenes extend.
package config;

public abstract class ConfigBase extends m5.b_2 {
}
