package unnamed;

public interface FuseableFlowable<T> extends FusionQueue<T> {
    int requestFusion(int mode);
}
