// Stand-in for the ads SDK's script target: a web view that evaluates JavaScript.
package adsdk;

public interface JsTarget {

    void evaluate(String script);
}
