// Stands in for the UAID device-id SDK's config, under the name the app's code uses
// (deviceid.UaidConfig). A plain stand-in: the app only builds the default one.
package deviceid;

public class UaidConfig {
}
