// Runs in generate-sources (gmavenplus). Does what the Android Gradle plugin would:
// 1. each AAR dependency: unpacks it, puts its classes.jar on the class path in place of the .aar;
// 2. links the app's res/ with the AARs' res/ through Debian's aapt against framework-res.apk,
//    making the R classes (the app's package, the other R packages the code imports, each
//    library's) and the resource apk, and tells Robolectric where they are;
// 3. links the staged compile list (the pom's staged.sources, or -Dstaged.sources=.. to try) into target/staged-src and makes it,
//    stubs/ and the R classes the compile source roots.
import java.nio.file.Files
import java.nio.file.Path
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def aarDir = new File(target, 'aar')
def rDir = new File(target, 'generated-sources/r')
def apk = new File(target, 'resources.ap_')
def framework = project.properties['android.framework']
def appPackage = 'com.vellavo.sx'
// R packages that the app's files import besides their own
def appRPackages = ['app.binding', 'res', 'sx.app.app', 'app.base', 'app.points', 'app.release']

def classpathHandler = new DefaultArtifactHandler('jar')
classpathHandler.addedToClasspath = true
classpathHandler.language = 'java'

// Debian's aapt is aapt1 against API 29: it reads neither aapt2's <id name=".."/> shorthand, nor an
// attr listed twice in one declare-styleable or a format given to an android: attr, a fraction in a dimen, nor an @id/
// that the file defines further down; write them the old way. Folders for API 30 and up are dropped.
// android: attrs newer than API 29 that libraries list in their styleables, each written as an API 29
// attr that no library uses; their R fields get their own names back after aapt (see below)
NEWER_ATTRS = [lStar: 'yearListItemTextAppearance']

def sanitize(File res) {
    if (!res.directory) return
    res.eachDir { d -> if ((d.name =~ /-v(\d+)/).find() && (d.name =~ /-v(\d+)/)[0][1].toInteger() > 29) d.deleteDir() }
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def text = f.getText('UTF-8')
        if (!f.parentFile.name.startsWith('values')) {
            def fixed = text.replace('"@id/', '"@+id/')
            if (fixed != text) f.setText(fixed, 'UTF-8')
            return
        }
        def fixed = text.replaceAll(/<id name=/, '<item type="id" name=')
                .replaceAll(/<attr format="[^"]*" name="android:/, '<attr name="android:')
                .replaceAll(/<attr name="android:(\w+)"/) { all, name -> NEWER_ATTRS[name] ? "<attr name=\"android:${NEWER_ATTRS[name]}\"" : all }
                .replaceAll(/<dimen name="([^"]+)">([\d.]+%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
        fixed = fixed.replaceAll(/(?s)<declare-styleable\b.*?<\/declare-styleable>/) { String block ->
            def seen = [] as Set
            block.readLines().findAll { line ->
                def m = line =~ /<attr\b[^>]*\bname="([^"]+)"[^>]*\/>/
                !m.find() || seen.add(m.group(1))
            }.join('\n')
        }
        if (fixed != text) f.setText(fixed, 'UTF-8')
    }
}

def libRes = []
def libPackages = [] as LinkedHashSet
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def out = new File(aarDir, "${a.groupId}_${a.artifactId}_${a.version}")
    if (!new File(out, '.done').exists()) {
        out.deleteDir()
        new ZipFile(a.file).withCloseable { zip ->
            zip.entries().each { e ->
                def f = new File(out, e.name)
                if (e.directory) { f.mkdirs(); return }
                f.parentFile.mkdirs()
                f.withOutputStream { os -> os << zip.getInputStream(e) }
            }
        }
        sanitize(new File(out, 'res'))
        new File(out, '.done').text = ''
    }
    def jar = new File(out, 'classes.jar')
    if (!jar.exists()) { // an AAR with no code still gets an (empty) jar
        new java.util.jar.JarOutputStream(new FileOutputStream(jar)).close()
    }
    a.file = jar
    a.artifactHandler = classpathHandler
    def res = new File(out, 'res')
    if (res.directory && res.list().length > 0) libRes << res
    def manifest = new File(out, 'AndroidManifest.xml')
    if (manifest.exists()) libPackages << (manifest.text =~ /package="([^"]+)"/)[0][1]
}
libPackages.remove(appPackage)

// aapt: R classes and the resource apk
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def appRes = new File(base, 'src/main/res')
def assets = new File(base, 'src/main/assets')
rDir.deleteDir()
rDir.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', framework, '-J', rDir.path, '-F', apk.path,
           '-S', appRes.path]
libRes.each { cmd += ['-S', it.path] }
if (assets.directory) cmd += ['-A', assets.path]
def proc = cmd.execute()
def err = new StringBuilder()
proc.consumeProcessOutput(new StringBuilder(), err)
if (proc.waitFor() != 0) {
    throw new RuntimeException("aapt failed:\n" + err)
}

// One R class holds the table (its nested classes made open); each other R package gets a small R
// whose nested classes inherit the fields, which the JVM resolves through the superclass.
def mainR = new File(rDir, appPackage.replace('.', '/') + '/R.java')
def rText = mainR.text.replaceAll(/public static final class (\w+) \{/, 'public static class $1 {')
NEWER_ATTRS.each { newer, stand ->
    def aliases = (rText =~ /(\w+)_android_${stand} = (\d+);/).collect { "        public static final int ${it[1]}_android_${newer} = ${it[2]};" }
    if (aliases) rText = rText.replace('public static class styleable {', 'public static class styleable {\n' + aliases.join('\n'))
}
mainR.text = rText
def types = (rText =~ /public static class (\w+) \{/).collect { it[1] }
(appRPackages + libPackages).each { pkg ->
    def f = new File(rDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.text = "package ${pkg};\n\npublic final class R {\n" +
            types.collect { "    public static final class ${it} extends ${appPackage}.R.${it} {}\n" }.join('') + "}\n"
}

// Robolectric reads this from the test class path
def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${manifest.path}
android_merged_resources=${appRes.path}
android_merged_assets=${assets.path}
android_resource_apk=${apk.path}
android_custom_package=${appPackage}
"""

// the staged compile list
def staged = new File(target, 'staged-src')
if (staged.exists()) { // links only: never follow them
    Files.walk(staged.toPath()).sorted(Comparator.reverseOrder()).forEach { Files.delete(it) }
}
(session.userProperties['staged.sources'] ?: project.properties['staged.sources']).split(/\s+/).findAll { it }.each { p ->
    def src = new File(base, "src/main/java/$p")
    if (!src.exists()) throw new RuntimeException("staged.sources: no such file or folder: $p")
    def files = src.directory ? Files.walk(src.toPath()).filter { Files.isRegularFile(it) }.toList() : [src.toPath()]
    files.each { f ->
        def link = staged.toPath().resolve(base.toPath().resolve('src/main/java').relativize(f))
        Files.createDirectories(link.parent)
        if (!Files.exists(link, java.nio.file.LinkOption.NOFOLLOW_LINKS)) Files.createSymbolicLink(link, f)
    }
}
def roots = project.compileSourceRoots
roots.clear()
roots << staged.path << rDir.path
def stubs = new File(base, 'stubs')
if (stubs.directory) roots << stubs.path
