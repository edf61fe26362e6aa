// Stand-in of AnyLayer's GlobalConfig (per.goweii.anylayer.GlobalConfig): the float layer's defaults.
package per.goweii.anylayer;

public class e {
    private static final e INSTANCE = new e();

    public static e a() {
        return INSTANCE;
    }

    // 浮层默认值：可滑出屏幕、吸附左右边缘、初始在右侧略低于中间
    public boolean y = true;
    public int z = 1 | 4;
    public float A = 1f;
    public float B = 0.5f;
    public float C = 1f;
    public float D = 1f;
    public float E = 0.5f;
    public float F = 0.5f;
    public float G = 1f;
    public float H = 1f;
    public long I = 3000;
    public float J = 0.8f;
    public float K = 0.8f;
    public float L = 0.5f;
    public int M = Integer.MIN_VALUE;
    public int N = Integer.MIN_VALUE;
    public int O = Integer.MIN_VALUE;
    public int P = Integer.MIN_VALUE;
    public int Q = 0;
    public int R = 0;
    public int S = 0;
    public int T = 0;
}
