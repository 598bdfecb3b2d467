/*
 * Scans every .java and .kt file under src/main/java for R.type.name references and synthetic
 * layout imports, then checks each by reflection against the generated R classes on the test
 * classpath. Misses go into a sorted set, so each is listed once in the failure message. The final
 * count check stops a scan that matched almost nothing from passing.
 */
package com.renlevel.huayuancrm;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;

/** Every resource the sources name (R.type.name, synthetic layout imports) exists in the generated R. */
public class ResourceNamesTest {

    /**
     * The lookbehind skips android.R references, the optional prefix picks which package's R to
     * check, and only the listed resource types count.
     */
    private static final Pattern USE = Pattern.compile(
            "(?<!android\\.)\\b(?:(com\\.jyn\\.vcview|com\\.tencent\\.liteav\\.demo\\.\\w+|com\\.renlevel\\.huayuancrm)\\.)?R\\.(layout|id|mipmap|drawable|color|style|styleable|string|xml|anim|dimen|array|raw)\\.(\\w+)");
    private static final Pattern SYNTHETIC = Pattern.compile("import kotlinx\\.android\\.synthetic\\.main\\.(\\w+)");

    /**
     * A missing R$type class and a missing field both end as ReflectiveOperationException, so
     * either returns false.
     */
    private static boolean exists(String pkg, String type, String name) {
        try {
            Class.forName(pkg + ".R$" + type).getField(name);
            return true;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    @Test
    public void everyResourceTheCodeNamesExists() throws IOException {
        List<Path> sources;
        // The path is relative to the working directory, so the test must run from the module
        // root.
        try (Stream<Path> walk = Files.walk(Paths.get("src/main/java"))) {
            sources = walk.filter(p -> p.toString().endsWith(".java") || p.toString().endsWith(".kt")).collect(Collectors.toList());
        }
        Set<String> missing = new TreeSet<>();
        int checked = 0;
        for (Path source : sources) {
            String text = new String(Files.readAllBytes(source), StandardCharsets.UTF_8);
            Matcher use = USE.matcher(text);
            while (use.find()) {
                // An unqualified reference such as R.id.foo is looked up as
                // com.renlevel.huayuancrm.R$id.foo.
                String pkg = use.group(1) == null ? "com.renlevel.huayuancrm" : use.group(1);
                checked++;
                if (!exists(pkg, use.group(2), use.group(3))) {
                    missing.add(pkg + ".R." + use.group(2) + "." + use.group(3) + " (" + source.getFileName() + ")");
                }
            }
            Matcher synthetic = SYNTHETIC.matcher(text);
            while (synthetic.find()) {
                checked++;
                if (!exists("com.renlevel.huayuancrm", "layout", synthetic.group(1))) {
                    missing.add("layout " + synthetic.group(1) + " (" + source.getFileName() + ")");
                }
            }
        }
        assertTrue("resources named by the code but missing:\n" + String.join("\n", missing), missing.isEmpty());
        // Checked counts every match, repeats included.
        assertTrue(checked > 1000);
    }
}
