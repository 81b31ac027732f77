package unnamed;

import java.io.Serializable;

/** Supplier with data support. **/
public interface DataSupplier<Data> extends Serializable {

  /**
   * The interface extends Serializable, so implementations must keep only serializable state.
   */
  Data get();
}
