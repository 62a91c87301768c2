/*
 * Cubic ease-in-out over duration d from b by change c; the second method gives a cubic ease-out
 * curve.
 */
package unnamed;

public class CubicEasing implements CubicCurveEvaluator {

    @Override
    public double evaluatePoint(double dt, double b, double c, double d) {
        double t = dt / (d / 2.0);
        return  (t < 1.0 ? c / 2.0 * t * t * t : c / 2.0 * ((t -= 2) * t * t + 2)) + b;
    }

    @Override
    public double evaluateDerivative(double dt, double b, double c, double d) {
        return c * ((dt = dt / d - 1) * dt * dt + 1) + b;
    }
}
