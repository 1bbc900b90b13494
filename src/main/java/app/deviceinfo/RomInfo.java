package app.deviceinfo;

import com.blankj.utilcode.util.RomBrands;
import com.blankj.utilcode.util.StringUtils;

/**
 * The phone's system (ROM) name and version, read once from the system properties each maker's
 * system sets. The first property found names the system; its value is the version name.
 * osNameHash is osName's hash code, which the video translation screen switches on.
 */
public final class RomInfo {

    /** System name and the property holding its version, the more specific systems first. */
    private static final String[][] SYSTEMS = {
            {"HyperOS", "ro.mi.os.version.name"},
            {"MIUI", "ro.miui.ui.version.name"},
            {"realmeUI", "ro.build.version.realmeui"},
            {"OxygenOS", "ro.oxygen.version"},
            {"H2OS", "ro.rom.version"},
            {"ColorOS", "ro.build.version.opporom"},
            {"OriginOS", "ro.vivo.product.version"},
            {"FuntouchOS", "ro.vivo.os.build.display.id"},
            {"HarmonyOS", "hw_sc.build.platform.version"},
            {"MagicOS", "ro.build.version.magic"},
            {"EMUI", "ro.build.version.emui"},
            {"RedMagicOS", "ro.build.version.redmagic"},
            {"NebulaAIOS", "ro.build.version.nebula"},
            {"nubiaUI", "ro.build.nubia.rom.name"},
            {"MyOS", "ro.build.MiFavor_version"},
            {"ZUXOS", "ro.com.zui.version.zuxos"},
            {"ZUI", "ro.com.zui.version"},
            {"ROGUI", "ro.build.asus.version"},
            {"SmartisanOS", "ro.smartisan.version"},
            {"EUI", "ro.letv.release.version"},
            {"360UI", "ro.build.uiversion"},
            {"OneUI", "ro.build.version.oneui"},
    };

    public static final String osName;
    public static final String osVersionName;
    public static final int osNameHash;

    static {
        String name = "";
        String version = "";
        for (String[] system : SYSTEMS) {
            String value = RomBrands.getSystemProperty(system[1]);
            if (!StringUtils.isSpace(value)) {
                name = system[0];
                version = value.trim();
                break;
            }
        }
        osName = name;
        osVersionName = version;
        osNameHash = name.hashCode();
    }

    private RomInfo() {
    }
}
