/*
 * A one-method function from an Input to an Output; CollectionUtils.map applies it to each array
 * element.
 */
package unnamed;

public interface Transformer<Input, Output> {

    Output transform(Input input);
}
