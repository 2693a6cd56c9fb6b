// Run by build/aapt.sh (java build/Jetify.java DIR...): rewrites the class files under each DIR so that
// their references to the old Android support library name the androidx classes instead, as Gradle's
// Jetifier does for AARs built against that library. Only CONSTANT_Utf8 entries of the constant pool
// change (class names, descriptors, signatures); the rest of each file is copied as it is.
import java.io.*;
import java.nio.file.*;
import java.util.stream.Stream;

public class Jetify {
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] args) throws IOException {
        for (String dir : args) {
            if (!Files.isDirectory(Paths.get(dir))) continue;
            try (Stream<Path> files = Files.walk(Paths.get(dir))) {
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    Files.write(p, rewrite(Files.readAllBytes(p)));
                }
            }
        }
    }

    static String map(String s) {
        for (String[] m : MAP) {
            s = s.replace(m[0], m[1]).replace(m[0].replace('/', '.'), m[1].replace('/', '.'));
        }
        return s;
    }

    static byte[] rewrite(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(bytes.length + 256);
        DataOutputStream out = new DataOutputStream(buffer);
        out.writeInt(in.readInt());     // magic
        out.writeInt(in.readInt());     // minor, major
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            int size;
            switch (tag) {
                case 1: out.writeUTF(map(in.readUTF())); continue;          // Utf8
                case 5: case 6: size = 8; i++; break;                       // Long, Double: two slots
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: size = 4; break;
                case 15: size = 3; break;                                   // MethodHandle
                case 7: case 8: case 16: case 19: case 20: size = 2; break; // Class, String, MethodType, Module, Package
                default: throw new IOException("constant pool tag " + tag);
            }
            byte[] entry = new byte[size];
            in.readFully(entry);
            out.write(entry);
        }
        in.transferTo(out);
        out.flush();
        return buffer.toByteArray();
    }
}
