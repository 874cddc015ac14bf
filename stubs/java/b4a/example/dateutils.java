// Stand-in for B4A's DateUtils library module: only a field type in this app's modules.
package b4a.example;

public class dateutils {
}
