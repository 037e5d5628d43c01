# Writes the pin BOM that pom.xml imports (.android-deps/repo/local/android-pins/1): every artifact pinned for type jar AND aar
# (Maven's dependencyManagement key includes the type, so a jar-typed BOM entry does not pin an aar-typed dep)
fam = [
 # (group, version-property, [artifacts], kmp?)
 ("androidx.compose.ui", "compose.version", "ui ui-geometry ui-graphics ui-text ui-unit ui-util ui-test ui-test-junit4 ui-tooling-preview", True),
 ("androidx.compose.ui", "compose.version", "ui-test-manifest", False),
 ("androidx.compose.runtime", "compose.version", "runtime runtime-saveable", True),
 ("androidx.compose.foundation", "compose.version", "foundation foundation-layout", True),
 ("androidx.compose.animation", "compose.version", "animation animation-core", True),
 ("androidx.compose.material", "compose.version", "material-ripple material-icons-core", True),
 ("androidx.compose.material3", "material3.version", "material3", True),
 ("androidx.lifecycle", "lifecycle.version", "lifecycle-common lifecycle-runtime lifecycle-viewmodel lifecycle-runtime-compose lifecycle-viewmodel-compose lifecycle-runtime-ktx lifecycle-viewmodel-ktx", True),
 ("androidx.lifecycle", "lifecycle.version", "lifecycle-viewmodel-savedstate lifecycle-livedata lifecycle-livedata-core lifecycle-livedata-core-ktx lifecycle-process lifecycle-service lifecycle-common-java8", False),
 ("androidx.navigation", "navigation.version", "navigation-common navigation-runtime navigation-common-ktx navigation-runtime-ktx navigation-compose", False),
 ("androidx.activity", "activity.version", "activity activity-ktx activity-compose", False),
 ("androidx.room", "room.version", "room-common room-runtime room-ktx", True),
 ("androidx.sqlite", "sqlite.version", "sqlite sqlite-framework", True),
 ("androidx.camera", "camera.version", "camera-core camera-camera2 camera-lifecycle camera-view camera-video", False),
 # upper-bound fixes (Maven = nearest wins, Gradle = highest wins); reported by tools/android.sh fetch
 ("androidx.annotation", "!1.9.1", "annotation", True),
 ("androidx.annotation", "!1.4.1", "annotation-experimental", False),
 ("androidx.collection", "!1.4.4", "collection collection-ktx", True),
 ("androidx.core", "!1.13.1", "core core-ktx", False),
 ("androidx.emoji2", "!1.3.0", "emoji2 emoji2-views-helper", False),
 ("androidx.fragment", "!1.8.5", "fragment fragment-ktx", False),
 ("androidx.test", "!1.8.0", "monitor", False),
 ("androidx.test", "!1.6.1", "core", False),
 ("androidx.test.espresso", "!3.7.0", "espresso-idling-resource", False),
 ("androidx.test.ext", "!1.2.1", "junit", False),
 ("androidx.test.services", "!1.5.0", "storage", False),
 ("com.google.dagger", "hilt.version", "hilt-android", False),
 ("androidx.startup", "!1.1.1", "startup-runtime", False),
]
import re, os, sys
base = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..")
props = dict(re.findall(r"<([\w.]+\.version)>([^<]+)</", open(os.path.join(base, "pom.xml")).read()))
out = []
for g, prop, arts, kmp in fam:
    for a in arts.split():
        names = [a] + ([a + "-android"] if kmp else []) + ([a + "-jvm"] if a == "annotation" else [])
        for n in names:
            ver = prop[1:] if prop.startswith("!") else props[prop]
            for t in ("jar", "aar"):
                if n.endswith("-jvm") and t == "aar": continue
                out.append(f"<dependency><groupId>{g}</groupId><artifactId>{n}</artifactId><version>{ver}</version><type>{t}</type></dependency>")
d = os.path.join(base, ".android-deps/repo/local/android-pins/1")
os.makedirs(d, exist_ok=True)
open(os.path.join(d, "android-pins-1.pom"), "w").write(
    "<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>android-pins</artifactId>"
    "<version>1</version><packaging>pom</packaging><dependencyManagement><dependencies>\n"
    + "\n".join(out) + "\n</dependencies></dependencyManagement></project>\n")
