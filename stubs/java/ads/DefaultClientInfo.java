// Stand-in for the ads SDK's default client info: used when none is given.
package ads;

public class DefaultClientInfo implements ClientInfo {
}
