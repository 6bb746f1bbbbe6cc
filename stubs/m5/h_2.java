// Stand-in for MPAndroidChart's YAxis (shrunk as m5.h_2).
package m5;

public class h_2 extends a_2 {
}
