package reflect

public interface TypeParameter<T> : Classifier, Annotated
